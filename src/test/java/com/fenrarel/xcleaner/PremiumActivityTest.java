/*
 * Robolectric tests of PremiumActivity, whose layout and close behaviour depend on the
 * from_activity extra that open() passes in. With 1, the screen runs a storage analysis: the scan
 * is queued on a paused executor, and its result is cached on the JunkCleaner application and
 * shown as text and three progress bars. With 2, it shows a free-trial offer with no analysis.
 * Other tests cover the refused purchase, the close button, and a local broadcast that reloads the
 * price shown in the disclaimer.
 */
package com.fenrarel.xcleaner;

import static com.fenrarel.xcleaner.TestStorage.junk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import unnamed.CleanerPreferences;
import unnamed.CleanerSettings;

@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {

    private static PremiumActivity open(int fromActivity) {
        Intent intent = new Intent().putExtra("from_activity", fromActivity);
        return Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
    }

    @Before
    public void setUp() {
        // Environment.isExternalStorageManager reads the app op of the first external volume.
        ShadowEnvironment.addExternalDir("emulated");
    }

    @Test
    public void analysisShowsTheJunkFoundAndFillsTheBars() throws IOException {
        // All-files access (this Robolectric has no ShadowEnvironment.setIsExternalStorageManager).
        TestStorage.allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Scan tasks queue here until runAll, so the screen can be checked in the middle of the
        // analysis.
        PausedExecutorService background = TestStorage.pauseAsyncTasks();
        // 3 MiB plus the 1 MiB log gives 4 MiB cleanable, the 4 * 1024 * 1024 asserted below.
        junk("tmp/a.tmp", 3 * 1024 * 1024);
        junk("logs/app.log", 1024 * 1024);
        // 64 GiB of which 16 GiB are free: 75% used.
        File filesDir = RuntimeEnvironment.getApplication().getFilesDir();
        ShadowStatFs.registerStats(filesDir, 16 * 1024 * 1024, 4 * 1024 * 1024, 4 * 1024 * 1024);

        PremiumActivity activity = open(1);
        assertEquals(View.VISIBLE, activity.analyzingText.getVisibility());
        // A second of UI time passes while the scan is still queued, so nothing has been counted
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, activity.cleanableSize);
        background.runAll();
        // Once the scan has run, the analysing text ends with the total of the registered stats,
        // 64 GiB shown as "64 GB".
        assertTrue(activity.analyzingText.getText().toString().endsWith(" / 64 GB"));
        // Five more seconds let the UI steps posted with delays finish before the final state is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        background.shutdownNow();
        assertEquals(4 * 1024 * 1024, activity.cleanableSize);
        // Two cached entries, matching the two files planted above.
        assertEquals(2, ((JunkCleaner) activity.getApplication()).cachedItems.size());
        assertEquals(View.VISIBLE, activity.saveText.getVisibility());
        assertEquals(activity.getString(R.string.save_text, "4.0 MB"), activity.saveText.getText().toString());
        assertEquals(View.INVISIBLE, activity.analyzingText.getVisibility());
        // The total bar is full, and the saved bar carries the 75% used figure.
        assertEquals(100, activity.totalProgressBar.getProgress());
        assertEquals(75, activity.savedProgressBar.getProgress());
        // The 4 MB found is under a fiftieth of the storage, so the used bar shows 2% less.
        assertEquals(73, activity.usedProgressBar.getProgress());
    }

    @Test
    public void startTrialIsRefusedAndTheUserStaysNotPremium() {
        PremiumActivity activity = open(1);
        // The purchase cannot go through, so the click ends in a toast and the user stays
        // non-premium, yet the flag read below is still written.
        activity.startTrialButton.performClick();
        assertEquals(activity.getString(R.string.purchase_cannot_be_made), ShadowToast.getTextOfLatestToast());
        assertFalse(CleanerSettings.isPremium());
        assertTrue(CleanerPreferences.preferences.getBoolean("KEY_PREMIUM_SHOWNf76", false));
    }

    @Test
    public void closeLeadsBackToTheMainScreen() {
        PremiumActivity activity = open(1);
        activity.findViewById(R.id.iv_close).performClick();
        // Opened with from_activity 1, the close button starts MainActivity and finishes this
        // screen.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void priceBroadcastUpdatesTheDisclaimer() {
        PremiumActivity activity = open(1);
        // Before any price is stored the disclaimer shows "$12"; the broadcast then makes the
        // activity read the stored price again.
        assertEquals(activity.getString(R.string.subs_disclaimer, "$12"), activity.disclaimerText.getText().toString());
        CleanerPreferences.preferences.edit().putString("KEY_PRICE_SALEadc", "$5.99").commit();
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.action.reload_prices"));
        // The local broadcast is delivered through the main looper, so it is idled before the text
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.subs_disclaimer, "$5.99"), activity.disclaimerText.getText().toString());
    }

    @Test
    public void upgradeLayoutOffersTheFreeTrialWithoutAnalysis() {
        PremiumActivity activity = open(2);
        // The upgrade layout has no total bar, so findViewById returns null.
        assertNull(activity.findViewById(R.id.pb_progress_total));
        assertEquals(activity.getString(R.string.try_pro_free), activity.tryPremiumText.getText().toString());
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        assertEquals(View.GONE, activity.analyzingText.getVisibility());
        activity.findViewById(R.id.iv_close).performClick();
        // Closing from this layout starts nothing and only finishes the screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
