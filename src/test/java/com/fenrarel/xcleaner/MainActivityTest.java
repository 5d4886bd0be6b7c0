/*
 * Robolectric tests of the main screen's scan, its storage figures, its card list, clear-all and
 * its drawer links. Files are planted with TestStorage.junk, and the scan's background work goes
 * to a paused executor, so each test chooses when the background part and the UI part run.
 * launch() builds the activity, registers fake storage stats and drains one scan. Results are read
 * back through the adapter's JunkCategory items, looked up by type, and the two static flags on
 * MainActivity are cleared before each test.
 */
package com.fenrarel.xcleaner;

import static android.os.Looper.getMainLooper;
import static com.fenrarel.xcleaner.TestStorage.junk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import unnamed.CleanerPreferences;
import unnamed.JunkCategory;
import unnamed.TicketAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Holds the scan's background tasks until runAll, so a test can check the screen both before
     * and after a scan finishes.
     */
    private PausedExecutorService background;
    private File root;

    @Before
    public void setUp() {
        TestStorage.grantAllFilesAccess();
        // Both static flags are cleared so that each test starts from the same state, whatever an
        // earlier test left set.
        MainActivity.autoScanPending = false;
        MainActivity.adapterDirty = false;
        background = TestStorage.pauseAsyncTasks();
        root = Environment.getExternalStorageDirectory();
    }

    @After
    public void tearDown() {
        // Drops any tasks a test left queued, so they never run after it ends.
        background.shutdownNow();
    }

    /** Lets a started scan run: its background part, then what it posted to the UI thread. */
    private void finishScan() {
        // The first idle lets the UI thread hand the scan to the executor, and the last one
        // delivers what the finished background work posted back.
        shadowOf(getMainLooper()).idle();
        background.runAll();
        shadowOf(getMainLooper()).idle();
    }

    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Stats are registered after setup but before the scan is drained, so the figures shown
        // afterwards come from 1000 blocks, 400 of them free.
        ShadowStatFs.registerStats(activity.getFilesDir(), 1000, 400, 400);
        finishScan();
        return activity;
    }

    private static JunkCategory category(MainActivity activity, int type) {
        // Returns the first card of that type, or null when the scan found nothing of it;
        // pullToRefreshScansAgain relies on that null before its second scan.
        for (Object item : ((TicketAdapter) activity.ticketList.getAdapter()).items) {
            if (((JunkCategory) item).type == type) {
                return (JunkCategory) item;
            }
        }
        return null;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheJunkFoundWithSizesAndFillsTheBars() throws IOException {
        junk("Download/a.tmp", 1000);
        junk("logs/b.log", 500);

        // The tmp file is counted under type 7 and the log under type 9, as the next two asserts
        // show.
        MainActivity activity = launch();

        assertEquals(1000, category(activity, 7).totalSize);
        assertEquals(500, category(activity, 9).totalSize);
        RecyclerView list = activity.findViewById(R.id.rv_main_tikets);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.relativeViewEmpty).getVisibility());
        // RecyclerView makes its child views only on layout, so the list is measured and laid out
        // in a phone-sized frame before its children are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        // 1000 blocks of 4096 bytes round up to 4 MB, of which 400 blocks are free.
        assertEquals("4.0 MB", text(activity, R.id.tv_total_storage));
        // Used is 1000 minus 400 free blocks, 60% of the total, which is also the used bar's value
        // below.
        assertEquals("2.4 MB", text(activity, R.id.tv_used_storage));
        // 1000 + 500 bytes of junk found.
        assertEquals("1.5 KB", text(activity, R.id.tv_save_storage));
        int used = ((ProgressBar) activity.findViewById(R.id.pb_progress_used)).getProgress();
        int saved = ((ProgressBar) activity.findViewById(R.id.pb_progress_save)).getProgress();
        assertEquals(60, used);
        // The cleanable slice is far below 1%, so it is widened by 2 to stay visible.
        assertEquals(62, saved);
        assertFalse(activity.swipeRefresh.isRefreshing());
        assertTrue(activity.allowBack);
    }

    @Test
    public void aTapOnACardOpensItsCategory() throws IOException {
        junk("Download/a.tmp", 1000);
        MainActivity activity = launch();
        RecyclerView list = activity.findViewById(R.id.rv_main_tikets);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // After the layout above there is a bound child to click, and the started intent must
        // carry the type of item 0.
        list.getChildAt(0).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.fenrarel.xcleaner.CleanChildrenActivity", intent.getComponent().getClassName());
        int type = ((JunkCategory) ((TicketAdapter) list.getAdapter()).items.get(0)).type;
        assertEquals(type, intent.getIntExtra("fragment_type", -1));
    }

    @Test
    public void pullToRefreshScansAgain() throws IOException {
        junk("Download/a.tmp", 1000);
        MainActivity activity = launch();
        // After the first scan no type 9 card exists, since only the tmp file had been planted.
        assertEquals(null, category(activity, 9));

        junk("logs/b.log", 500);
        activity.onRefresh();
        // allowBack stays false while the refresh scan is pending and turns true again once it has
        // run.
        assertFalse(activity.allowBack);
        finishScan();

        assertEquals(500, category(activity, 9).totalSize);
        // Counting type 7 cards checks that the rescan replaced the list rather than appending a
        // second tmp card.
        int temporary = 0;
        for (Object item : activity.cleanItems) {
            temporary += ((JunkCategory) item).type == 7 ? 1 : 0;
        }
        assertEquals(1, temporary);
        assertTrue(activity.allowBack);
    }

    @Test
    public void anotherLaunchRestoresTheLastResultsWithoutScanning() throws IOException {
        junk("Download/a.tmp", 1000);
        launch();
        // The file is removed before the second launch, so a card of 1000 bytes can only come from
        // stored results.
        new File(root, "Download/a.tmp").delete();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the UI thread is idled here, so runAll returning 0 shows that no scan task was ever
        // queued.
        shadowOf(getMainLooper()).idle();

        assertEquals(0, background.runAll());
        assertEquals(1000, category(again, 7).totalSize);
        assertEquals("1000 B", text(again, R.id.tv_save_storage));
    }

    @Test
    public void clearAllDeletesEveryListedFileAndRaisesTheSpaceSaved() throws IOException {
        File temporary = junk("Download/a.tmp", 1000);
        File log = junk("logs/b.log", 500);
        File apk = junk("Download/old.apk", 300);
        MainActivity activity = launch();
        // Seeds a prior total so the assertion below can check that the amount freed is added to
        // it: 2048 + 1000 + 500 + 300 = 3848.
        CleanerPreferences.preferences.edit().putFloat("KEY_RAM_CLEARED65", 2048f).apply();
        // What unticking on the categories' screens leaves behind.
        category(activity, 2).items.get(0).selected = false;
        category(activity, 7).items.get(0).childSelections.set(0, false);

        // Clear all opens a confirmation dialog, and the positive button runs the deletion; the
        // idle after each step lets the posted UI work run.
        shadowOf(activity).clickMenuItem(R.id.action_clear_all);
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        // All three files go, including the entries unticked above.
        assertFalse(temporary.exists());
        assertFalse(log.exists());
        assertFalse(apk.exists());
        assertEquals(3848f, CleanerPreferences.preferences.getFloat("KEY_RAM_CLEARED65", 0f), 0f);
        assertEquals(0, activity.ticketList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeViewEmpty).getVisibility());
        // With every card removed, the cleanable figure drops to "0 B" and the empty view is
        // shown.
        assertEquals("0 B", text(activity, R.id.tv_save_storage));
        assertEquals(View.VISIBLE, activity.spaceSavedView.getVisibility());
        assertEquals("3.8 KB", activity.spaceSavedView.getText().toString());
        assertEquals(activity.getString(R.string.space_saved), activity.spaceSavedSummaryView.getText().toString());
    }

    @Test
    public void comingBackAfterACategoryWasClearedElsewhereDropsItsCard() throws IOException {
        junk("Download/a.tmp", 1000);
        junk("logs/b.log", 500);
        // Built by hand rather than through launch() so the controller is kept for the pause and
        // resume below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowStatFs.registerStats(activity.getFilesDir(), 1000, 400, 400);
        finishScan();

        // What the category screen does: clean the entries, then flag the main screen on finish.
        category(activity, 9).items.get(0).clean(activity);
        MainActivity.adapterDirty = true;
        // Resuming with adapterDirty set makes the activity rebuild its cards: the emptied type 9
        // card is dropped, and type 7 keeps its 1000 bytes.
        controller.pause().resume();

        assertEquals(null, category(activity, 9));
        assertEquals(1000, category(activity, 7).totalSize);
        assertEquals("1000 B", text(activity, R.id.tv_save_storage));
    }

    @Test
    public void theDrawerOpensTheUpgradeScreenAndSettings() {
        MainActivity activity = launch();
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        // Opened without animation so the menu items can be acted on at once.
        drawer.openDrawer(GravityCompat.START, false);
        navigation.getMenu().performIdentifierAction(R.id.nav_upgrade, 0);
        Intent upgrade = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.fenrarel.xcleaner.PremiumActivity", upgrade.getComponent().getClassName());
        // from_activity 2 is the value PremiumActivityTest uses to get the upgrade layout without
        // the analysis.
        assertEquals(2, upgrade.getIntExtra("from_activity", 0));

        navigation.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.fenrarel.xcleaner.Settings2Activity", settings.getComponent().getClassName());
        // The drawer slides shut as frames are drawn, which Robolectric does not do by itself.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }
}
