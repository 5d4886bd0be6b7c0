/*
 * Robolectric tests for CleanerPreferences, run with a plain Application. They cover which
 * category ids are enabled by default, how restoreDefaults stores those defaults without
 * overwriting the user's choices, the keys that setItemEnabled writes, how the exclude list
 * refuses duplicates, and premium and first-run state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CleanerPreferencesTest {

    private CleanerPreferences prefs;

    @Before
    public void setUp() {
        prefs = CleanerPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void categoryDefaultsFollowCleanItemSetting() {
        // These nine ids are on by default.
        for (int id : new int[]{0, 1, 2, 3, 4, 7, 8, 9, 10}) {
            assertTrue("id " + id, CleanItemChecks.isItemEnabled(id, prefs, id));
        }
        // These four ids are off by default.
        for (int id : new int[]{6, 11, 12, 13}) {
            assertFalse("id " + id, CleanItemChecks.isItemEnabled(id, prefs, id));
        }
        // A caller's own default stands until restoreDefaults stores the real ones.
        assertFalse(CleanerPreferences.isEnabled(4, false));
        CleanerPreferences.restoreDefaults();
        // After restoreDefaults the stored true for id 4 wins over the caller's false.
        assertTrue(CleanerPreferences.isEnabled(4, false));
        // Id 12 has a stored false, which wins over the caller's true.
        assertFalse(CleanerPreferences.isEnabled(12, true));
    }

    @Test
    public void setItemEnabledWritesTheKeyCleanItemSettingReads() {
        CleanerPreferences.restoreDefaults();
        prefs.setItemEnabled(0, false);
        prefs.setItemEnabled(13, true);
        // Id 0 writes KEY_CLEAN_ITEM_APP_CACHE234 and id 13 writes
        // KEY_CLEAN_ITEM_WHATSAPP_RECEIVEDJHJH8785; each check passes the opposite default, so
        // only a stored value passes.
        assertFalse(CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_APP_CACHE234", true));
        assertTrue(CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_WHATSAPP_RECEIVEDJHJH8785", false));
        // restoreDefaults keeps what the user chose.
        CleanerPreferences.restoreDefaults();
        assertFalse(CleanItemChecks.isItemEnabled(0, prefs, 0));
        // Id 13 stays on although its default from VersionUtils is passed.
        assertTrue(prefs.isItemEnabled(13, VersionUtils.isEnabledByDefault(13)));
    }

    @Test
    public void excludeListRefusesDuplicates() {
        // isUniqueEntry adds a new path and returns true; for a path already present it returns
        // false and leaves the list unchanged.
        assertTrue(prefs.isUniqueEntry("/storage/emulated/0/Music"));
        assertTrue(prefs.isUniqueEntry("/storage/emulated/0/DCIM"));
        assertFalse(prefs.isUniqueEntry("/storage/emulated/0/Music"));
        // The list keeps insertion order and is the same one CleanerSettings reads.
        assertEquals(Arrays.asList("/storage/emulated/0/Music", "/storage/emulated/0/DCIM"), CleanerSettings.getWhitelistItems());
    }

    @Test
    public void premiumStaysUnpaidWhateverIsStored() {
        CleanerPreferences.preferences.edit().putBoolean("KEY_PREMIUM", true).putBoolean("KEY_PREMIUM_SHOWNf76", true).apply();
        // Even with both flags stored true and a premium request made, neither class reports
        // premium.
        CleanerPreferences.onPremiumRequested();
        assertFalse(CleanerPreferences.isPremium());
        assertFalse(CleanerSettings.isPremium());
    }

    @Test
    public void closingThePremiumScreenEndsTheFirstRun() {
        // The flag starts unset and is set only when the premium screen is dismissed.
        assertFalse(CleanerPreferences.preferences.getBoolean("KEY_PREMIUM_SHOWNf76", false));
        CleanerPreferences.onPremiumDismissed();
        assertTrue(CleanerPreferences.preferences.getBoolean("KEY_PREMIUM_SHOWNf76", false));
    }
}
