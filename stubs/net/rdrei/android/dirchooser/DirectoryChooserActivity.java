/*
 * Stand-in host for net.rdrei.android.dirchooser.DirectoryChooserActivity: the served library
 * builds on the old support library, whose resources clash with androidx. It holds the app's own
 * DirectoryChooserFragment, made from the ChooserConfig passed under "config", and returns the
 * folder chosen under "selected_dir" with result code 1. Its manifest theme gives it an action bar,
 * where the fragment's folder title and new-folder item show.
 */
package net.rdrei.android.dirchooser;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.DirectoryChooserFragment;

public class DirectoryChooserActivity extends AppCompatActivity {

    public static final String EXTRA_CONFIG = "config";
    public static final String RESULT_SELECTED_DIR = "selected_dir";
    public static final int RESULT_CODE_DIR_SELECTED = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putParcelable("CONFIG", getIntent().getParcelableExtra(EXTRA_CONFIG));
            DirectoryChooserFragment fragment = new DirectoryChooserFragment();
            fragment.setArguments(args);
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    public void onSelectDirectory(String path) {
        setResult(RESULT_CODE_DIR_SELECTED, new Intent().putExtra(RESULT_SELECTED_DIR, path));
        finish();
    }

    public void onCancelChooser() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
