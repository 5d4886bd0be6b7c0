/*
 * The folder chooser's listeners. As a click listener, mode picks the button: 0 Confirm hands the
 * open folder to the helper, 1 Cancel tells the helper, 2 Up opens the parent folder, 3 asks for a
 * new folder. As a list listener it opens the folder tapped. In the new-folder dialog, mode 0 makes
 * the folder named in the box inside the open one and shows it, any other mode closes the dialog;
 * as the box's watcher it allows Confirm only for a name and quotes the name in the message.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrarel.xcleaner.R;

import java.io.File;

public final class ChooserListener implements View.OnClickListener, AdapterView.OnItemClickListener,
        DialogInterface.OnClickListener, TextWatcher {

    public final DirectoryChooserFragment fragment;
    public final int mode;
    public EditText editText;
    public AlertDialog dialog;
    public TextView messageText;

    public ChooserListener(DirectoryChooserFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    public ChooserListener(DirectoryChooserFragment fragment, EditText editText, int mode) {
        this(fragment, mode);
        this.editText = editText;
    }

    public ChooserListener(DirectoryChooserFragment fragment, AlertDialog dialog, TextView messageText) {
        this(fragment, 0);
        this.dialog = dialog;
        this.messageText = messageText;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                fragment.helper.onSelectDirectory(fragment.currentDirectory.getAbsolutePath());
                break;
            case 1:
                fragment.helper.onCancelChooser();
                break;
            case 2:
                File parent = fragment.currentDirectory.getParentFile();
                if (parent != null) {
                    fragment.changeDirectory(parent, false);
                }
                break;
            case 3:
                fragment.showCreateFolderDialog();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.changeDirectory(fragment.subdirectories[position], false);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (mode == 0) {
            File folder = new File(fragment.currentDirectory, editText.getText().toString());
            if (folder.mkdir()) {
                fragment.changeDirectory(folder, false);
            }
        } else {
            dialogInterface.dismiss();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(text.length() != 0);
        messageText.setText(fragment.getString(R.string.create_folder_msg, text.toString()));
    }
}
