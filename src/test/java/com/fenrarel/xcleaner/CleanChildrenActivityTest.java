package com.fenrarel.xcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.CleanerPreferences;
import unnamed.JunkCategory;

@RunWith(RobolectricTestRunner.class)
public class CleanChildrenActivityTest {

    private JunkCleaner app;
    private File root;

    @Before
    public void setUp() {
        app = (JunkCleaner) RuntimeEnvironment.getApplication();
        root = Environment.getExternalStorageDirectory();
        // LoadChildrenTask's background part runs at once; its result waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity.adapterDirty = false;
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    private File file(String path, int bytes) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
        return file;
    }

    /** Opens the detail screen as the main list does, over a category of the cached scan results. */
    private CleanChildrenActivity open(JunkCategory category) {
        app.cachedItems.add(category);
        Intent intent = new Intent(app, CleanChildrenActivity.class).putExtra("fragment_type", category.type);
        CleanChildrenActivity activity = Robolectric.buildActivity(CleanChildrenActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The row of the list showing name. */
    private View row(CleanChildrenActivity activity, String name) {
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            View row = activity.recyclerView.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_child_name)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void listsEntriesSelectsAllOrNoneAndClearsOnlyTheChosenFiles() throws IOException {
        File a = file("Download/a.apk", 100);
        File b = file("Download/b.apk", 200);
        File c = file("Download/c.apk", 300);
        JunkCategory apks = JunkCategory.scanObsoleteApks(CleanerPreferences.getInstance(app), app);
        CleanChildrenActivity activity = open(apks);

        assertEquals(3, activity.recyclerView.getChildCount());
        View rowB = row(activity, "b.apk");
        assertTrue(((CheckBox) rowB.findViewById(R.id.cb_child_select)).isChecked());
        assertTrue(activity.clearButton.isEnabled());

        shadowOf(activity).clickMenuItem(R.id.action_select_unselect);
        assertFalse(activity.clearButton.isEnabled());
        shadowOf(activity).clickMenuItem(R.id.action_select_unselect);
        assertTrue(activity.clearButton.isEnabled());

        row(activity, "b.apk").findViewById(R.id.cb_child_select).performClick();
        activity.clearButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(a.exists());
        assertTrue(b.exists());
        assertFalse(c.exists());
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(1, apks.items.size());
        assertFalse(activity.isFinishing());

        // Up to the main screen: it recomputes its total, the sum of the cached categories' sizes.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertTrue(MainActivity.adapterDirty);
        assertEquals(200, ((JunkCategory) app.cachedItems.get(0)).totalSize);
    }

    @Test
    public void unselectingEveryFileOfAGroupDisablesClearAndClearingAllCloses() throws IOException {
        File img1 = file("WhatsApp/Media/WhatsApp Images/img1.jpg", 10);
        File img2 = file("WhatsApp/Media/WhatsApp Images/img2.jpg", 20);
        JunkCategory received = JunkCategory.scanWhatsAppReceived(CleanerPreferences.getInstance(app), app);
        CleanChildrenActivity activity = open(received);

        assertEquals(2, activity.recyclerView.getChildCount());
        row(activity, "img1.jpg").findViewById(R.id.cb_child_select).performClick();
        row(activity, "img2.jpg").findViewById(R.id.cb_child_select).performClick();
        assertFalse(activity.clearButton.isEnabled());

        row(activity, "img2.jpg").findViewById(R.id.cb_child_select).performClick();
        activity.clearButton.performClick();
        assertTrue(img1.exists());
        assertFalse(img2.exists());
        assertEquals(1, received.itemCount);
        assertEquals(10, received.totalSize);

        shadowOf(Looper.getMainLooper()).idle();
        row(activity, "img1.jpg").findViewById(R.id.cb_child_select).performClick();
        activity.clearButton.performClick();
        assertFalse(img1.exists());
        assertTrue(activity.isFinishing());
        assertTrue(MainActivity.adapterDirty);
    }
}
