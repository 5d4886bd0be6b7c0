/*
 * Robolectric tests for Settings2Activity and the two category-switch screens,
 * ScanPreferenceSettingsActivity and AutoCleanItemsActivity. They click rows and switches and then
 * check three things: the screen each row opens, the boolean stored under the matching preference
 * key, and CleanItemChecks or CleanerPreferences reading that same value back. setUp saves the
 * default Locale and tearDown restores it, so the language chosen in one test doesn't carry into
 * the next. AsyncTask background work runs inline so that lists are filled once the main looper is
 * idled.
 */
package com.fenrarel.xcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Locale;

import unnamed.CleanItemChecks;
import unnamed.CleanerPreferences;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Locale locale;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        // CleanItemsTask's background work runs at once on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    /**
     * Builds the activity through create, start and resume, so its views and click listeners are
     * ready.
     */
    private Settings2Activity settings() {
        return Robolectric.buildActivity(Settings2Activity.class).setup().get();
    }

    /**
     * Each call takes the next recorded started intent off the shadow's queue, so the rows are
     * checked in the order they are clicked.
     */
    private void assertOpens(Settings2Activity activity, int row, Class<?> screen) {
        activity.findViewById(row).performClick();
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachRowOpensItsScreen() {
        Settings2Activity activity = settings();
        assertOpens(activity, R.id.ll_item_exclude_list, WhitelistActivity.class);
        assertOpens(activity, R.id.ll_item_scan_preference, ScanPreferenceSettingsActivity.class);
        assertOpens(activity, R.id.ll_item_scheduled_cleanup, ScheduledCleanupActivity.class);
    }

    @Test
    public void notificationsRowTogglesTheStoredFlag() {
        Settings2Activity activity = settings();
        // Notifications are on by default.
        assertTrue(activity.notificationSwitch.isChecked());
        activity.findViewById(R.id.ll_item_notifications).performClick();
        assertFalse(activity.notificationSwitch.isChecked());
        // A default of true is passed, so only a stored false passes.
        assertFalse(CleanerPreferences.preferences.getBoolean("KEY_NOTIFY_CLEAN35r", true));
        activity.findViewById(R.id.ll_item_notifications).performClick();
        // A second click turns the flag back on.
        assertTrue(CleanerPreferences.preferences.getBoolean("KEY_NOTIFY_CLEAN35r", false));
    }

    /**
     * Idles the looper so the list's loaded data reaches the adapter, then lays the list out so
     * the holder at position exists; returns that row's switch.
     */
    private SwitchCompat rowSwitch(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.sw_item);
    }

    @Test
    public void scanPreferenceSwitchStoresItsCategoryForTheNextScan() {
        ScanPreferenceSettingsActivity activity = Robolectric.buildActivity(ScanPreferenceSettingsActivity.class).setup().get();
        // Row 0 is the app cache (category 0), on by default.
        SwitchCompat appCache = rowSwitch(activity.itemsList, 0);
        assertEquals(activity.getString(R.string.auto_clean_item_app_cache), appCache.getText().toString());
        assertTrue(appCache.isChecked());
        // Toggling the switch writes the category's key at once; no save step is needed.
        appCache.performClick();
        assertFalse(CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_APP_CACHE234", true));
        assertFalse(CleanItemChecks.isItemEnabled(0, CleanerPreferences.getInstance(activity), 0));
        appCache.performClick();
        // Clicking again stores true, so category 0 reads as enabled once more.
        assertTrue(CleanItemChecks.isItemEnabled(0, CleanerPreferences.getInstance(activity), 0));
    }

    @Test
    public void autoCleanSwitchStoresItsCategoryAndTheListsAgree() {
        AutoCleanItemsActivity activity = Robolectric.buildActivity(AutoCleanItemsActivity.class).setup().get();
        // Row 6 is the obsolete APKs (category 2).
        SwitchCompat apks = rowSwitch(activity.recyclerView, 6);
        assertEquals(activity.getString(R.string.auto_clean_item_obsolete_apks), apks.getText().toString());
        apks.performClick();
        assertFalse(CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_OBSOLETE_APKS57g", true));
        // The caller's default of true is passed, so the false must come from the stored key.
        assertFalse(CleanerPreferences.isCleanItemEnabled(2, true));

        // A second screen built afresh reads the same stored key, so its row 6 shows the switch
        // off.
        ScanPreferenceSettingsActivity scanList = Robolectric.buildActivity(ScanPreferenceSettingsActivity.class).setup().get();
        assertFalse(rowSwitch(scanList.itemsList, 6).isChecked());
    }

    @Test
    public void chosenLanguageIsStoredAndTheScreenComesBackInIt() {
        ActivityController<Settings2Activity> controller = Robolectric.buildActivity(Settings2Activity.class).setup();
        Settings2Activity activity = controller.get();
        assertEquals("English", ((TextView) activity.findViewById(R.id.tv_item_language)).getText().toString());

        activity.findViewById(R.id.ll_item_language).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 picks the second language in the dialog, which is stored as "de".
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(activity).getString("Locale.Helper.Selected.Language", null));

        // Idling runs the recreation the choice starts; the controller then holds a new activity
        // instance.
        shadowOf(Looper.getMainLooper()).idle();
        Settings2Activity recreated = controller.get();
        assertNotSame(activity, recreated);
        assertEquals("Deutsch", ((TextView) recreated.findViewById(R.id.tv_item_language)).getText().toString());
        // The toolbar title is also shown in German on the recreated screen, not only the language
        // row.
        assertEquals("Einstellungen", ((Toolbar) recreated.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
