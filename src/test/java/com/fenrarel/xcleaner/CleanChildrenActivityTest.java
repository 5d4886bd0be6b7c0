/*
 * Exercises the screen that lists one junk category's entries. Each test writes junk files through
 * TestStorage, opens CleanChildrenActivity either from a main-screen card or with a fragment_type
 * extra, toggles row check boxes and the select-all menu item, and checks which files a clear
 * deletes and what the main screen shows afterwards. Async tasks queue on a paused executor, so
 * each step must call settle, or idle the main looper, before reading results.
 */
package com.fenrarel.xcleaner;

import static android.os.Looper.getMainLooper;
import static com.fenrarel.xcleaner.TestStorage.junk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;

import unnamed.CleanerPreferences;
import unnamed.JunkCategory;

@RunWith(RobolectricTestRunner.class)
public class CleanChildrenActivityTest {

    private JunkCleaner app;
    private PausedExecutorService background;

    @Before
    public void setUp() {
        app = (JunkCleaner) RuntimeEnvironment.getApplication();
        // All-files access granted, as the main screen's scan needs it (SDK 35).
        TestStorage.grantAllFilesAccess();
        // Both flags are static and keep their values from one test to the next, so they are set
        // to false before any activity reads them.
        MainActivity.autoScanPending = false;
        MainActivity.adapterDirty = false;
        // Tasks queue here instead of running at once; tearDown shuts the executor down so queued
        // work does not reach a later test.
        background = TestStorage.pauseAsyncTasks();
    }

    @After
    public void tearDown() {
        background.shutdownNow();
    }

    /** Lets started tasks run: their background part, then what they posted to the UI thread. */
    private void settle() {
        // Order matters: the first idle lets posted work submit its tasks, runAll runs their
        // background parts, and the second idle runs whatever those parts posted back.
        shadowOf(getMainLooper()).idle();
        background.runAll();
        shadowOf(getMainLooper()).idle();
    }

    private static void layOut(RecyclerView list) {
        // A RecyclerView creates no child rows until it is measured and laid out; a fixed 1080 by
        // 1920 pixel box gives it room so getChildAt returns rows to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private CleanChildrenActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume; settle then lets its
        // loading tasks finish so the list has rows.
        CleanChildrenActivity activity = Robolectric.buildActivity(CleanChildrenActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** The check box of the row showing name. */
    private static View box(CleanChildrenActivity activity, String name) {
        // Only rows currently attached are searched, so the list must already be laid out; an
        // absent name fails the test instead of returning null.
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            View row = activity.recyclerView.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_child_name)).getText().toString().equals(name)) {
                return row.findViewById(R.id.cb_child_select);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void aCardOpensItsEntriesAndClearingTheChosenOnesLowersTheMainTotal() throws IOException {
        // Three files of 100, 200 and 300 bytes add up to the 600 B the main screen must show once
        // its scan settles.
        File a = junk("Download/a.apk", 100);
        File b = junk("Download/b.apk", 200);
        File c = junk("Download/c.apk", 300);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Gives the files directory a fake StatFs of 1000 blocks with 400 free and 400 available,
        // so the main screen's storage reading works under Robolectric.
        ShadowStatFs.registerStats(main.getFilesDir(), 1000, 400, 400);
        settle();
        assertEquals("600 B", ((TextView) main.findViewById(R.id.tv_save_storage)).getText().toString());
        layOut(main.ticketList);
        // The click only records the started intent; the test then builds CleanChildrenActivity
        // from that intent itself.
        main.ticketList.getChildAt(0).performClick();

        CleanChildrenActivity activity = open(shadowOf(main).getNextStartedActivity());
        assertEquals(3, activity.recyclerView.getChildCount());
        // Entries start checked, so clear is enabled before any tap.
        assertTrue(((CheckBox) box(activity, "b.apk")).isChecked());
        assertTrue(activity.clearButton.isEnabled());

        // The menu item toggles every row: the first press unchecks all and disables clear, the
        // second checks them again.
        shadowOf(activity).clickMenuItem(R.id.action_select_unselect);
        assertFalse(activity.clearButton.isEnabled());
        shadowOf(activity).clickMenuItem(R.id.action_select_unselect);
        assertTrue(activity.clearButton.isEnabled());

        // With b.apk unchecked, a and c are chosen; the clear deletes their 100 + 300 bytes, one
        // row is left, and the activity stays open because the category is not empty.
        box(activity, "b.apk").performClick();
        activity.clearButton.performClick();
        shadowOf(getMainLooper()).idle();

        assertFalse(a.exists());
        assertTrue(b.exists());
        assertFalse(c.exists());
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        assertFalse(activity.isFinishing());

        // Home finishes the screen; pausing and resuming the main activity is what brings its
        // total from 600 B down to the 200 B of b.apk.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        controller.pause().resume();
        assertEquals("200 B", ((TextView) main.findViewById(R.id.tv_save_storage)).getText().toString());
    }

    @Test
    public void unselectingEveryFileOfAGroupDisablesClearAndClearingAllCloses() throws IOException {
        // Two images of 10 and 20 bytes; the scanned category is added to app.cachedItems so the
        // activity opened with its type can find it.
        File img1 = junk("WhatsApp/Media/WhatsApp Images/img1.jpg", 10);
        File img2 = junk("WhatsApp/Media/WhatsApp Images/img2.jpg", 20);
        JunkCategory received = JunkCategory.scanWhatsAppReceived(CleanerPreferences.getInstance(app), app);
        app.cachedItems.add(received);
        CleanChildrenActivity activity = open(new Intent(app, CleanChildrenActivity.class).putExtra("fragment_type", received.type));

        assertEquals(2, activity.recyclerView.getChildCount());
        // Unchecking both rows leaves nothing chosen, which disables clear.
        box(activity, "img1.jpg").performClick();
        box(activity, "img2.jpg").performClick();
        assertFalse(activity.clearButton.isEnabled());

        // Checking only img2 again clears its 20 bytes, leaving a count of 1 and a total of 10
        // from img1.
        box(activity, "img2.jpg").performClick();
        activity.clearButton.performClick();
        assertTrue(img1.exists());
        assertFalse(img2.exists());
        assertEquals(1, received.itemCount);
        assertEquals(10, received.totalSize);

        // After the posted work runs, clearing the last file empties the category, so the activity
        // finishes and sets MainActivity.adapterDirty.
        shadowOf(getMainLooper()).idle();
        box(activity, "img1.jpg").performClick();
        activity.clearButton.performClick();
        assertFalse(img1.exists());
        assertTrue(activity.isFinishing());
        assertTrue(MainActivity.adapterDirty);
    }
}
