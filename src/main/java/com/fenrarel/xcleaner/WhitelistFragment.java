/*
 * Shows the exclude list in a RecyclerView and lets the user add a folder to it. CleanItemsTask
 * loads the list when the view is created and loads it again after a new folder is accepted. The
 * floating button starts the selection through ClickHandler, and the chosen path comes back in
 * onActivityResult. A path that is not unique gets a styled message instead of a reload.
 */
package com.fenrarel.xcleaner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;

import unnamed.ClickHandler;
import unnamed.MessageBar;
import unnamed.CleanerPreferences;
import unnamed.CleanItemsTask;

/**
 * A fragment showing the exclude list.
 * <p/>
 * It must be attached to a {@link WhitelistActivity}.
 */
public class WhitelistFragment extends Fragment {

    public int columnCount = 1;

    public TextView emptyView;

    public View rootView;

    public RecyclerView recyclerView;

    public CleanerPreferences settings;


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The check is on the host's activity class, so any other context fails at attach time.
        if (!(context instanceof WhitelistActivity)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // When arguments exist but hold no column-count key, getInt returns 0, which still
            // selects the linear layout below.
            columnCount = getArguments().getInt("column-count");
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_whitelist_list, container, false);

        // The preferences helper is kept so that onActivityResult can check a chosen path against
        // it.
        settings = ((JunkCleaner) (getActivity().getApplication())).getPrefsHelper();

        emptyView = rootView.findViewById(R.id.textViewEmpty);

        recyclerView = rootView.findViewById(R.id.list);

        // One column or fewer gives a vertical list; more columns give a grid with that many
        // spans.
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new ViewUtils.WrapContentLinearLayoutManager(getActivity()));
        } else {
            recyclerView.setLayoutManager(new ViewUtils.WrapContentGridLayoutManager(getActivity(), columnCount));
        }

        try {
            // Loading runs every time the view is created; if starting it fails, the error is
            // printed and the view is still returned.
            new CleanItemsTask(this).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        FloatingActionButton addButton = rootView.findViewById(R.id.fab);

        addButton.setOnClickListener(new ClickHandler(this, 5));

        return rootView;

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only this request code with a selected folder is handled; every other result is ignored.
        if (requestCode == 8758 && resultCode == DirectoryChooserActivity.RESULT_CODE_DIR_SELECTED) {
            String selectedPath = data.getStringExtra("selected_dir");

            // The uniqueness check decides between reloading the list and showing the duplicate
            // message.
            boolean itemIsUnique = settings.isUniqueEntry(selectedPath);

            // Any exception while reloading or showing the message is dropped without a log.
            try {

                if (itemIsUnique) {

                    new CleanItemsTask(this).execute();
                } else {

                    View layout = rootView.findViewById(R.id.constraintLayout);
                    MessageBar snackBar = MessageBar.make(layout, layout.getResources().getText(R.string.exclude_list_duplicate), Snackbar.LENGTH_LONG);
                    View view = snackBar.view;

                    // The bar's view gets an azure background and white text before it is shown.
                    view.setBackgroundColor(getActivity().getResources().getColor(R.color.azure));
                    TextView textView = view.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getActivity().getResources().getColor(R.color.white));
                    snackBar.show();
                }
            } catch (Exception e) {
            }
        }
    }
}
