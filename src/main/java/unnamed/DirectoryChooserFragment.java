/*
 * Dialog or embedded fragment that lets the user browse folders from a start path and confirm one.
 * onCreate reads the ChooserConfig from the arguments, and a saved path wins over the configured
 * one. onCreateView binds the views, wires its ChooserListeners and opens the start folder through
 * changeDirectory. changeDirectory refills the sorted name list, updates title and header and
 * starts a FolderObserver on the new path. isValidDirectory, steered by
 * config.allowReadOnlyDirectory, picks the start folder and enables Confirm; onPause and onResume stop and restart the observer.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrarel.xcleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;

public class DirectoryChooserFragment extends DialogFragment {
    public static final int NO_FLAG = 0;
    private static final String CURRENT_DIRECTORY = "CURRENT_DIRECTORY";
    private static final String ARG_CONFIG = "CONFIG";
    public ImageButton btnCreateFolder;
    public TextView selectedFolderText;
    public ListView directoryList;
    public RelativeLayout directoryInfo;
    public ArrayAdapter adapter;
    /**
     * Both this array and directoryNames are sorted. All entries share one parent, so path order
     * equals name order, and index k of each refers to the same folder.
     */
    public File[] subdirectories;
    public File initialDirectory;
    public File currentDirectory;
    /**
     * Backs the adapter; changeDirectory clears and refills it in place, so the adapter keeps this
     * same list.
     */
    public ArrayList directoryNames;
    public Button btnCancel;
    public Button btnConfirm;
    public ImageButton btnNavUp;
    public ChooserConfig config;
    public String defaultNewFolderName;
    public FolderObserver folderObserver;
    public String currentDirectoryPath;
    /**
     * Replaced by an AppHelper of the DirectoryChooserActivity when attached to one, and set to
     * null on detach.
     */
    public AppHelper helper = new AppHelper(null);
    public String originalTitle;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof DirectoryChooserActivity) {
            helper = new AppHelper((DirectoryChooserActivity) activity);
        } else {
            getTargetFragment();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        helper = null;
    }

    /**
     * The message is passed through String.format, so a literal % in it must be doubled.
     */
    public static void log(String format, Object... args) {
        Log.d("co", String.format(format, args));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Three cases pass a message to Failures: no arguments, no CONFIG parcelable, or an
        // empty fixed folder name while config.allowNewDirectoryNameModification is false.
        if (getArguments() != null) {
            this.config = getArguments().getParcelable(ARG_CONFIG);
            if (this.config != null) {
                // Initialize variables passed through the configuration.
                this.defaultNewFolderName = this.config.newDirectoryName;

                this.currentDirectoryPath = this.config.initialDirectory;

                // A path saved by onSaveInstanceState overrides config.initialDirectory, so a
                // recreated fragment reopens the folder that was last open.
                if (savedInstanceState != null) {
                    this.currentDirectoryPath = savedInstanceState.getString(CURRENT_DIRECTORY, this.currentDirectoryPath);
                }

                // As a dialog the title bar is dropped; embedded, the fragment takes part in the
                // options menu instead.
                if (getShowsDialog()) {
                    this.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                } else {
                    this.setHasOptionsMenu(true);
                }

                // Validation: defaultNewFolderName must have a strictly positive
                // length when the user may not modify it.
                if (!this.config.allowNewDirectoryNameModification && TextUtils.isEmpty(this.defaultNewFolderName)) {
                    String errorMessage = "New directory name must have a strictly "
                            + "positive length (not zero) when user is not allowed "
                            + "to modify it.";
                    Failures.illegalArgument(errorMessage);
                }
            } else {
                String errorMessage = "No ARG_CONFIG provided for "
                        + "DirectoryChooserFragment creation.";
                Failures.illegalArgument(errorMessage);
            }
        } else {
            Failures.illegalArgument("You must create DirectoryChooserFragment via newInstance().");
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.directory_chooser, container, false);
        // Kept so changeDirectory can restore the activity title whenever the start folder is
        // shown again.
        this.originalTitle = getActivity().getTitle().toString();

        this.btnConfirm = rootView.findViewById(R.id.btnConfirm);
        this.btnCancel = rootView.findViewById(R.id.btnCancel);
        this.btnNavUp = rootView.findViewById(R.id.btnNavUp);
        this.btnCreateFolder = rootView.findViewById(R.id.btnCreateFolder);
        this.selectedFolderText = rootView.findViewById(R.id.txtvSelectedFolder);
        this.directoryList = rootView.findViewById(R.id.directoryList);
        this.directoryInfo = rootView.findViewById(R.id.directoryInfo);

        this.btnConfirm.setOnClickListener(new ChooserListener(this, 0));
        this.btnCancel.setOnClickListener(new ChooserListener(this, 1));

        this.directoryList.setOnItemClickListener(new ChooserListener(this, 0));

        this.btnNavUp.setOnClickListener(new ChooserListener(this, 2));
        this.btnCreateFolder.setOnClickListener(new ChooserListener(this, 3));

        // The create-folder button is shown only in dialog mode.
        if (!getShowsDialog()) {

            this.btnCreateFolder.setVisibility(View.GONE);
        }

        // Use the light create icon on dark theme backgrounds.
        Resources.Theme themeRes = getActivity().getTheme();

        // This default is also the value that skips the luminance check, so a theme without
        // colorBackground keeps the default icon.
        int bgColor = 0xFFFFFF;

        if (themeRes != null) {
            TypedArray ta = themeRes.obtainStyledAttributes(new int[] {android.R.attr.colorBackground});
            if (ta != null) {
                bgColor = ta.getColor(0, bgColor);
                ta.recycle();
            }
        }

        if (bgColor != 0xFFFFFF) {
            // Weighted brightness from 0 to 255. For 0x303030 it is 0.21*48 + 0.72*48 + 0.07*48 =
            // 48, below 128, so the light icon is used; opaque white gives 255 and keeps the
            // default.
            double luminance = 0.21 * Color.red(bgColor) + 0.72 * Color.green(bgColor) + 0.07 * Color.blue(bgColor);

            if (luminance < 128.0) {
                this.btnCreateFolder.setImageResource(R.drawable.ic_action_create_light);
            }
        }


        this.directoryNames = new ArrayList();
        this.adapter = new ArrayAdapter(getActivity(),
                android.R.layout.simple_list_item_1, this.directoryNames);
        this.directoryList.setAdapter(adapter);


        // An empty path, or one that fails isValidDirectory, falls back to the external storage
        // root. That fallback itself is not checked.
        File newDirectory = null;

        if (!TextUtils.isEmpty(this.currentDirectoryPath)) {
            newDirectory = new File(this.currentDirectoryPath);
        }

        if (isValidDirectory(newDirectory)) {
            this.initialDirectory = new File(this.currentDirectoryPath);
        } else {
            this.initialDirectory = Environment.getExternalStorageDirectory();

        }

        changeDirectory(this.initialDirectory, true);


        return rootView;
    }

    /**
     * On null, non-directory or unlistable input (listFiles returns null) the list is left as it
     * was. Confirm is still re-evaluated for whatever currentDirectory already holds.
     */
    public final void changeDirectory(File dir, boolean asInitialDirectory) {
        if (dir == null) {
            log("Could not change folder: dir was null");
        } else if (!dir.isDirectory()) {
            log("Could not change folder: dir is no directory");
        } else {

            // Reaching the start folder by any route restores the original title, up icon and
            // header color. It also forces asInitialDirectory true so the block further down does
            // not override them.
            if (dir.getAbsolutePath().equals(this.initialDirectory.getAbsolutePath())) {
                getActivity().setTitle(originalTitle);
                this.btnNavUp.setImageResource(R.drawable.folder_symbol);
                directoryInfo.setBackgroundColor(getActivity().getResources().getColor(R.color.light_black));
                asInitialDirectory = true;
            }

            File[] contents = dir.listFiles();
            if (contents != null) {
                // The first pass counts directories to size the array exactly. In the second pass
                // j advances over every entry and i only over directories, so the loop ends at the
                // last directory. For example, [a.txt, b/, c/] gives a count of 2; j=0 is skipped,
                // j=1 sets i=1, and j=2 sets i=2, which stops the loop.
                int numDirectories = 0;
                for (File f : contents) {
                    if (f.isDirectory()) {
                        numDirectories++;
                    }
                }

                this.subdirectories = new File[numDirectories];
                this.directoryNames.clear();

                // add each directory to the subdirectories array
                for (int i = 0, j = 0; i < numDirectories; j++) {
                    if (contents[j].isDirectory()) {
                        this.subdirectories[i] = contents[j];
                        this.directoryNames.add(contents[j].getName());
                        i++;
                    }
                }

                // sort 'em
                Arrays.sort(this.subdirectories);
                Collections.sort(this.directoryNames);

                // update current contents info
                this.currentDirectory = dir;

                // update UI
                if (!asInitialDirectory) {
                    getActivity().setTitle(dir.getName());
                    this.btnNavUp.setImageResource(R.drawable.navigation_up_light);
                    directoryInfo.setBackgroundColor(getActivity().getResources().getColor(R.color.azure));
                }
                this.selectedFolderText.setText(dir.getAbsolutePath());
                this.adapter.notifyDataSetChanged();

                // update the file observer
                String newPath = currentDirectory.getAbsolutePath();

                // A new observer is made for each folder opened, and the last one is stopped. This
                // field is the one onPause and onResume stop and restart.
                if (this.folderObserver != null) this.folderObserver.stopWatching();
                this.folderObserver = new FolderObserver(this, newPath);
                this.folderObserver.startWatching();

                log("Changed directory to %s", dir.getAbsolutePath());
            } else {
                log("Could not change folder: contents of dir were null");
            }
        }

        // getActivity is null once detached. Confirm is enabled only when the current folder
        // passes isValidDirectory, and the options menu is rebuilt to match.
        if (this.getActivity() != null && this.currentDirectory != null) {
            this.btnConfirm.setEnabled(isValidDirectory(this.currentDirectory));
            getActivity().invalidateOptionsMenu();
        }
    }


    /**
     * Needs config, which onCreate sets. Null input and plain files fail. With
     * config.allowReadOnlyDirectory true a readable folder is enough; with it false the folder must
     * also be writable.
     */
    public final boolean isValidDirectory(File target) {
        return target != null && target.isDirectory() &&
                target.canRead() && (this.config.allowReadOnlyDirectory || target.canWrite());
    }

    public final void showCreateFolderDialog() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View promptsView = inflater.inflate(R.layout.dialog_new_folder, null);

        final TextView messageText = promptsView.findViewById(R.id.msgText);
        final EditText editText = promptsView.findViewById(R.id.editText);

        // The box starts with the default name and the message quotes it. On confirm, a ChooserListener gets
        // the box, and another the dialog and the message view on each text change.
        editText.setText(this.defaultNewFolderName);
        messageText.setText(getString(R.string.create_folder_msg, this.defaultNewFolderName));


        // set dialog message
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity())
            .setTitle(R.string.create_folder_label)
            .setView(promptsView).setNegativeButton(R.string.cancel_label, new ChooserListener(null, 2))
            .setPositiveButton(R.string.confirm_label,
                    new ChooserListener(this, editText, 0));

        // create and show alert dialog
        AlertDialog alertDialog = alertDialogBuilder.show();
        // The button is fetched only after show(), because the dialog builds its buttons then. It
        // starts disabled when the prefilled name is empty.
        final Button confirm = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

        confirm.setEnabled(editText.getText().length() != 0);
        editText.addTextChangedListener(new ChooserListener(this, alertDialog, messageText));
        // With config.allowNewDirectoryNameModification false the name box is hidden and the
        // default name is used as is; onCreate requires it to be non-empty in that case.
        editText.setVisibility(this.config.allowNewDirectoryNameModification ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.directory_chooser, menu);

        MenuItem newDirMenuItem = menu.findItem(R.id.new_folder_item);
        // A menu resource without this item leaves the menu untouched.
        if (newDirMenuItem == null) {
            return;
        }
        // The new-folder item shows while the open folder is valid; changeDirectory rebuilds the
        // menu on each move.
        newDirMenuItem.setVisible(isValidDirectory(this.currentDirectory));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.new_folder_item:
                showCreateFolderDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The observer stays null until the first successful changeDirectory, and watching happens
        // only while the fragment is resumed.
        if (this.folderObserver != null) {
            this.folderObserver.startWatching();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (this.folderObserver != null) {
            this.folderObserver.stopWatching();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only a folder that was actually opened is saved; otherwise a recreated fragment starts
        // again from config.initialDirectory.
        if (this.currentDirectory != null) {
            outState.putString(CURRENT_DIRECTORY, this.currentDirectory.getAbsolutePath());
        }
    }
}
