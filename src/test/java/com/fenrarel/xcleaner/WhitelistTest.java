/*
 * Robolectric tests for the exclude list in WhitelistActivity, which adds folders through
 * DirectoryChooserActivity. setUp writes one APK inside Keep and one inside Other, then builds the
 * activity and idles until its list has loaded. chooseInChooser drives the whole round trip by
 * hand: it taps the add button and takes the intent that was started, builds the chooser from it,
 * clicks the named folder and confirms. It then delivers the chooser's result code and intent back
 * through receiveResult. The tests check the list, the empty-text view, the duplicate message, and
 * how an excluded folder changes what scanObsoleteApks finds.
 */
package com.fenrarel.xcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.CleanerPreferences;
import unnamed.JunkCategory;

@RunWith(RobolectricTestRunner.class)
public class WhitelistTest {

    private File root;
    private File keep;
    private WhitelistActivity activity;

    @Before
    public void setUp() throws IOException {
        // The list loads in an AsyncTask; run its background part at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        root = Environment.getExternalStorageDirectory();
        keep = new File(root, "Keep");
        write(new File(keep, "old.apk"));
        write(new File(root, "Other/setup.apk"));
        activity = Robolectric.buildActivity(WhitelistActivity.class).setup().get();
        idle();
    }

    @Test
    public void chosenFolderIsListedAndLeftOutOfTheNextScan() {
        // Before anything is excluded both APKs are found; null is passed for the preferences
        // argument.
        assertEquals(2, JunkCategory.scanObsoleteApks(null, activity).items.size());
        // With an empty exclude list the empty-text view is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewEmpty).getVisibility());

        chooseInChooser("Keep");

        RecyclerView list = activity.findViewById(R.id.list);
        // Once a folder is added, the empty text is hidden and the list has one row.
        assertEquals(View.GONE, activity.findViewById(R.id.textViewEmpty).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // The row shows the chosen folder's absolute path.
        assertEquals(keep.getAbsolutePath(), ((TextView) list.getChildAt(0)).getText().toString());
        JunkCategory apks = JunkCategory.scanObsoleteApks(null, activity);
        assertEquals(1, apks.items.size());
        // Keep/old.apk is now skipped, leaving only Other/setup.apk.
        assertEquals("setup.apk", apks.items.get(0).file.getName());
    }

    @Test
    public void choosingItAgainShowsTheMessageAndListsItOnce() {
        chooseInChooser("Keep");
        // No snackbar appears after the first, unique choice.
        assertNull(activity.findViewById(R.id.snackbar_text));

        chooseInChooser("Keep");

        TextView message = activity.findViewById(R.id.snackbar_text);
        assertEquals(activity.getString(R.string.exclude_list_duplicate), message.getText().toString());
        // The duplicate is refused: both the stored list and the adapter still hold one entry.
        assertEquals(1, CleanerPreferences.getWhitelistItems().size());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    /**
     * Taps the add button, opens the folder under the storage root named name in the chooser it
     * starts, confirms, and hands the chooser's result back.
     */
    private void chooseInChooser(String name) {
        activity.findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The add button must start the library's chooser for a result.
        assertEquals(DirectoryChooserActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity chooser = Robolectric.buildActivity(DirectoryChooserActivity.class, started.intent).setup().get();
        // Idles so the chooser lists the folders under the storage root.
        idle();
        ListView folders = chooser.findViewById(R.id.directoryList);
        for (int i = 0; i < folders.getCount(); i++) {
            // Folder rows are compared by their item value, the plain folder name; clicking one
            // opens it as the current folder.
            if (name.equals(folders.getItemAtPosition(i))) {
                folders.performItemClick(null, i, i);
            }
        }
        chooser.findViewById(R.id.btnConfirm).performClick();
        // Confirming finishes the chooser with its result set.
        assertTrue(chooser.isFinishing());
        // Hands the chooser's result back as the request's answer, as the system would.
        shadowOf(activity).receiveResult(started.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void write(File file) throws IOException {
        // mkdirs must create the folder, so each file goes into a folder that did not exist yet.
        assertTrue(file.getParentFile().mkdirs());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
    }
}
