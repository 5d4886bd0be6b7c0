/*
 * Covers the folder chooser used by the custom item form, run with a plain Application in place of
 * the app's own. open wraps a start folder in a ChooserConfig, starts the chooser and idles the
 * looper so its folder list is loaded. The tests create folders under external storage, move into
 * and out of them with list clicks and the up button, and check the path label, the title, and the
 * result code and selected_dir extra on confirm or cancel.
 */
package com.fenrarel.xcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import unnamed.ChooserConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DirectoryChooserTest {

    @Test
    public void movesIntoSubfolderAndBackUpThenReturnsTheChosenFolder() {
        File root = Environment.getExternalStorageDirectory();
        File docs = new File(root, "Docs");
        // mkdirs returns false when a folder already exists, so these asserts also require that
        // the folders were not there before the test.
        assertTrue(new File(docs, "Sub").mkdirs());
        assertTrue(new File(root, "Music").mkdirs());

        Activity activity = open("");
        TextView selected = activity.findViewById(R.id.txtvSelectedFolder);
        ListView list = activity.findViewById(R.id.directoryList);
        assertEquals(root.getAbsolutePath(), selected.getText().toString());

        // The list is sorted by name: Docs comes before Music.
        assertEquals("Docs", list.getAdapter().getItem(0));
        // Clicking position 0 enters Docs: the label shows its path, the title its name, and the
        // list its single subfolder.
        list.performItemClick(null, 0, 0);
        assertEquals(docs.getAbsolutePath(), selected.getText().toString());
        assertEquals("Docs", activity.getTitle().toString());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Sub", list.getAdapter().getItem(0));

        // Up goes back to the root, whose list again holds Docs and Music.
        activity.findViewById(R.id.btnNavUp).performClick();
        assertEquals(root.getAbsolutePath(), selected.getText().toString());
        assertEquals(2, list.getAdapter().getCount());

        // Entering Docs again and confirming finishes with result code 1 and the absolute path of
        // Docs in selected_dir.
        list.performItemClick(null, 0, 0);
        activity.findViewById(R.id.btnConfirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals(docs.getAbsolutePath(), shadowOf(activity).getResultIntent().getStringExtra("selected_dir"));
    }

    @Test
    public void startsInTheGivenFolderOrTheStorageRootAndCancelChoosesNothing() {
        File root = Environment.getExternalStorageDirectory();
        File docs = new File(root, "Docs");
        assertTrue(docs.mkdirs());

        // An existing start folder is opened as given; a missing one falls back to the storage
        // root.
        Activity inDocs = open(docs.getAbsolutePath());
        assertEquals(docs.getAbsolutePath(), ((TextView) inDocs.findViewById(R.id.txtvSelectedFolder)).getText().toString());

        Activity missing = open(new File(root, "missing").getAbsolutePath());
        assertEquals(root.getAbsolutePath(), ((TextView) missing.findViewById(R.id.txtvSelectedFolder)).getText().toString());
        // Cancel finishes with RESULT_CANCELED and no chosen folder.
        missing.findViewById(R.id.btnCancel).performClick();
        assertTrue(missing.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(missing).getResultCode());
    }

    private static Activity open(String startFolder) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectoryChooserActivity.class)
                .putExtra("config", new ChooserConfig("New", startFolder, false, false));
        Activity activity = Robolectric.buildActivity(DirectoryChooserActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
