/*
 * Covers app start-up. launch builds SplashActivity, advances the looper six seconds of fake time,
 * requires the splash to have finished and returns the intent it started. The tests check that the
 * first start opens scan preferences and later ones the main screen, that an interstitial shows
 * once the launch count passes the limit and time has moved on, that a remote-config file named by
 * a system property is stored in the default shared preferences, and that the scan-preferences
 * switches save categories while scanning waits on all-files access.
 */
package com.fenrarel.xcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.widget.SwitchCompat;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

// The splash screen times itself with System.currentTimeMillis: instrumenting the app's packages
// lets Robolectric's clock drive it.
@Config(instrumentedPackages = {"com.fenrarel.xcleaner", "unnamed"})
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        // The app's default shared preferences file, named from the package name plus
        // _preferences, where the keys below are seeded and read.
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    private Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Six seconds of looper time must cover the splash's delay, or the isFinishing assert
        // fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @After
    public void clearSource() {
        // System properties are global to the JVM, so the source is cleared after each test to
        // keep later launches from reading the file.
        System.clearProperty("xcleaner.remoteconfig.source");
    }

    @Test
    public void firstLaunchOpensScanPreferencesAndLaterOnesTheMainScreen() {
        assertEquals(ScanPreferenceActivity.class.getName(), launch().getComponent().getClassName());
        // With this flag set, the next launch goes to MainActivity instead of scan preferences.
        prefs().edit().putBoolean("KEY_PREMIUM_SHOWNf76", true).commit();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void launchesPastTheOpenLimitShowAnInterstitial() {
        JunkCleaner app = (JunkCleaner) RuntimeEnvironment.getApplication();
        // Seeded at 2, the first launch stores 3 and shows no interstitial; the second, after
        // three minutes of fake time, stores 4 and records an interstitial time.
        prefs().edit().putInt("KEY_NUMBER_OF_LAUNCHES09", 2).commit();
        launch();
        assertEquals(0L, app.lastInterstitialTime);
        // Robolectric's clock starts near 0: past the capping interval, as a real clock is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        launch();
        assertEquals(4, prefs().getInt("KEY_NUMBER_OF_LAUNCHES09", 0));
        assertTrue(app.lastInterstitialTime > 0);
    }

    @Test
    public void fetchedValueAndXmlDefaultAreStored() throws Exception {
        File source = File.createTempFile("remote-config", ".json");
        // The file sets only premium_sku; the interstitial limit still comes out as 3, the XML
        // default, which the fetch also stores.
        Files.writeString(source.toPath(), "{\"premium_sku\":\"sku_from_source\"}");
        System.setProperty("xcleaner.remoteconfig.source", source.getPath());
        assertFalse(prefs().contains("KEY_INTERSTITIAL_APP_OPEN_LIMIT76fy"));
        launch();
        assertEquals("sku_from_source", prefs().getString("KEY_PREMIUM_SKUtgy", null));
        assertEquals(3, prefs().getInt("KEY_INTERSTITIAL_APP_OPEN_LIMIT76fy", -1));
    }

    @Test
    public void withoutSourceTheFetchFailsAndNothingIsStored() {
        // With no source property set, the fetch fails and no fetched key is written.
        launch();
        assertFalse(prefs().contains("KEY_PREMIUM_SKUtgy"));
    }

    @Test
    public void switchesStoreTheirCategoriesAndScanOpensThePremiumScreen() {
        ScanPreferenceActivity activity = Robolectric.buildActivity(ScanPreferenceActivity.class).setup().get();
        // Clicking the temporary-files switch turns it off and stores false; checking the WhatsApp
        // switch stores true under both the sent and received keys.
        activity.findViewById(R.id.sw_temporary_files).performClick();
        assertFalse(prefs().getBoolean("KEY_CLEAN_ITEM_TEMPORARY_FILES35t", true));
        ((SwitchCompat) activity.findViewById(R.id.sw_whatsapp_files)).setChecked(true);
        assertTrue(prefs().getBoolean("KEY_CLEAN_ITEM_WHATSAPP_SENTUFUR", false));
        assertTrue(prefs().getBoolean("KEY_CLEAN_ITEM_WHATSAPP_RECEIVEDJHJH8785", false));

        // Without all-files access, scan opens the system settings screen for it; once access is
        // allowed, scan opens PremiumActivity with from_activity 1 and marks the premium screen
        // shown.
        ShadowEnvironment.addExternalDir("emulated");
        TestStorage.allFilesAccess(AppOpsManager.MODE_IGNORED);
        activity.findViewById(R.id.button_scan_device).performClick();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                shadowOf(activity).getNextStartedActivity().getAction());
        TestStorage.allFilesAccess(AppOpsManager.MODE_ALLOWED);
        activity.findViewById(R.id.button_scan_device).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("from_activity", 0));
        assertTrue(prefs().getBoolean("KEY_PREMIUM_SHOWNf76", false));
    }
}
