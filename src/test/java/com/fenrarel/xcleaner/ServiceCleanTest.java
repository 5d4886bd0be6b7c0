/*
 * Robolectric tests that start the cleaning service ServiceClean in three ways: through the reboot
 * receiver, with a bare intent, and through the periodic receiver. setUp grants all-files access
 * on an emulated external volume and makes every AsyncTask's background part run inline, so a
 * started service has finished its clean once the main looper is idled; tearDown removes that
 * override. Each clean test writes junk files with TestStorage.junk, starts the service, idles the
 * looper and then checks which files remain, the running total in KEY_RAM_CLEARED65, the posted
 * notification and whether the service stopped itself.
 */
package com.fenrarel.xcleaner;

import static com.fenrarel.xcleaner.TestStorage.junk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import unnamed.CleanerPreferences;

@RunWith(RobolectricTestRunner.class)
public class ServiceCleanTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Called for its effect; the tests then read and write CleanerPreferences.preferences
        // directly.
        CleanerPreferences.getInstance(app);
        // All-files access to the storage volume, which the service needs before it cleans.
        TestStorage.grantAllFilesAccess();
        // Background work runs on the calling thread, so the clean completes inside the
        // main-looper idle calls below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // Clears the inline executor so it doesn't carry over into other test classes.
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void aTriggerCleansTheEnabledCategoriesAddsToTheTotalAndNotifies() throws IOException {
        File tmp = junk("Download/a.tmp", 1000);
        File apk = junk("Download/old.apk", 500);
        File log = junk("Download/keep.log", 300);
        // The log category is switched off, so keep.log must survive, and the stored total starts
        // at 2000 so the test can see that the clean adds to it.
        CleanerPreferences.preferences.edit().putBoolean("KEY_CLEAN_ITEM_LOG_FILES46", false)
                .putFloat("KEY_RAM_CLEARED65", 2000f).commit();

        // The clean-at-reboot trigger is on: booting starts the service, which cleans.
        CleanerPreferences.preferences.edit().putBoolean("KEY_REBOOT_CLEAN35", true).commit();
        // The receiver is called directly; the shadow application records the service it starts,
        // and the next line takes that intent so the service runs with exactly what the receiver
        // built.
        new ReceiverReboot().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedService();
        // Flags 0 and start id 1; create() then startCommand() follow the order Android uses for a
        // started service.
        ServiceController<ServiceClean> controller = Robolectric.buildService(ServiceClean.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(tmp.exists());
        assertFalse(apk.exists());
        assertTrue(log.exists());
        // 2000 stored before, plus 1000 for a.tmp and 500 for old.apk, gives 3500; keep.log's 300
        // bytes are not counted because its category is off.
        assertEquals(3500f, CleanerPreferences.preferences.getFloat("KEY_RAM_CLEARED65", 0f), 0f);
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(254);
        assertNotNull(notification);
        // The 1500 bytes freed appear in the text as "1.5 KB".
        assertEquals(app.getString(R.string.notify_clean, "1.5 KB"),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // After finishing, the service stops itself instead of staying alive.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void withNotificationsSwitchedOffACleanPostsNone() throws IOException {
        File tmp = junk("Download/a.tmp", 1000);
        // Clicking the notifications row switches off the stored notify flag, which is on by
        // default.
        Robolectric.setupActivity(Settings2Activity.class).findViewById(R.id.ll_item_notifications).performClick();

        Robolectric.buildService(ServiceClean.class, new Intent()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(tmp.exists());
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(250));
    }

    @Test
    public void withoutStorageAccessNothingIsCleaned() throws IOException {
        // Overrides the MODE_ALLOWED that setUp granted, so the service sees no all-files access.
        TestStorage.allFilesAccess(AppOpsManager.MODE_ERRORED);
        File tmp = junk("Download/a.tmp", 1000);

        Robolectric.buildService(ServiceClean.class, new Intent()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(tmp.exists());
        // The total stays at the 0 default, so the refused clean adds nothing.
        assertEquals(0f, CleanerPreferences.preferences.getFloat("KEY_RAM_CLEARED65", 0f), 0f);
    }

    @Test
    public void periodicCleansOnlyWithAnInterval() {
        // No interval is stored yet, so the receiver starts nothing.
        new ReceiverPeriodic().onReceive(app, new Intent());
        assertNull(ReceiversTest.startedFrom(app));

        CleanerPreferences.preferences.edit().putInt("KEY_PERIODIC_INTERVAL46", 3).commit();
        new ReceiverPeriodic().onReceive(app, new Intent());
        // Advances the main looper's clock by four seconds so that work posted with a delay also
        // runs before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("1", ReceiversTest.startedFrom(app));
    }
}
