/*
 * Robolectric tests of the receivers that decide whether to start ServiceClean: on reboot, when
 * junk on storage reaches a set size, and when a volume's used share reaches a set level. Each
 * test writes trigger flags and levels into CleanerPreferences and delivers the broadcast by
 * calling onReceive directly. It then reads the next started service and the FROM_WHERE_EXTRA it
 * carries. alarmFor and startedFrom are static so that ScheduledCleanupActivityTest can use them
 * too.
 */
package com.fenrarel.xcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import unnamed.CleanerPreferences;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Loads the shared preferences that the receivers read and the tests write.
        CleanerPreferences.getInstance(app);
    }

    /** The repeating alarm set for the receiver, or null. */
    static ShadowAlarmManager.ScheduledAlarm alarmFor(Context context, String receiver) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Matches on the component of the intent saved in each alarm's PendingIntent, and returns
        // null when no scheduled alarm targets that receiver.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            if (("com.fenrarel.xcleaner." + receiver).equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }

    /** FROM_WHERE_EXTRA of the next ServiceClean start, or null when none was started. */
    static String startedFrom(Application app) {
        // Each call takes the next started service off the queue, so a null here also proves that
        // the broadcast just delivered started nothing.
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent == null) {
            return null;
        }
        assertEquals("com.fenrarel.xcleaner.ServiceClean", intent.getComponent().getClassName());
        return intent.getStringExtra("FROM_WHERE_EXTRA");
    }

    /** A log file of the given length (sparse) on external storage. */
    private void logFile(long length) throws IOException {
        // Always the same file, so each call replaces the previous size rather than adding another
        // file.
        RandomAccessFile file = new RandomAccessFile(new File(Environment.getExternalStorageDirectory(), "big.log"), "rw");
        // setLength sets the size without writing data, so a 200,000,000-byte file is cheap to
        // make.
        file.setLength(length);
        file.close();
    }

    @Test
    public void rebootCleansOnlyWhenEnabledAndRestoresAlarms() {
        new ReceiverReboot().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // With every preference at its default, a boot starts no clean.
        assertNull(startedFrom(app));

        CleanerPreferences.preferences.edit().putBoolean("KEY_REBOOT_CLEAN35", true)
                .putBoolean("KEY_JUNK_CLEAN42", true).putInt("KEY_PERIODIC_INTERVAL46", 1).commit();
        new ReceiverReboot().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // With reboot cleaning on, the receiver starts the clean with "4" and sets the junk-check
        // and periodic alarms again.
        assertEquals("4", startedFrom(app));
        assertNotNull(alarmFor(app, "ReceiverJunkClean"));
        assertNotNull(alarmFor(app, "ReceiverPeriodic"));
    }

    /**
     * Delivers a junk check as a broadcast does and waits until the receiver finishes the
     * broadcast. Returns the thread that started a clean, or null when none was started.
     */
    private Thread junkCheck() throws Exception {
        // A one-slot array lets the anonymous context hand the thread back, because a local it
        // captures must be effectively final.
        Thread[] starter = new Thread[1];
        Context context = new ContextWrapper(app) {
            @Override
            public ComponentName startForegroundService(Intent service) {
                starter[0] = Thread.currentThread();
                return super.startForegroundService(service);
            }
        };
        ReceiverJunkClean receiver = new ReceiverJunkClean();
        // A hand-made PendingResult gives the receiver something to finish. Its future completes
        // on finish, and get waits up to 10 seconds, failing with a timeout if the receiver never
        // finishes.
        BroadcastReceiver.PendingResult result = new BroadcastReceiver.PendingResult(0, null, null, 0, false, false, null, 0, 0);
        receiver.setPendingResult(result);
        receiver.onReceive(context, new Intent());
        shadowOf(result).getFuture().get(10, TimeUnit.SECONDS);
        return starter[0];
    }

    @Test
    public void junkCheckCleansWhenJunkReachesTheLevel() throws Exception {
        // Level 0 is 25, a threshold of 25 × 8,000,000 = 200,000,000 bytes.
        CleanerPreferences.preferences.edit().putInt("KEY_JUNK_CLEAN_LEVEL53fd", 0).commit();
        logFile(200000000L);
        // The threshold is met but the junk trigger is still off, so nothing starts.
        junkCheck();
        assertNull(startedFrom(app));

        CleanerPreferences.preferences.edit().putBoolean("KEY_JUNK_CLEAN42", true).commit();
        // One byte under the threshold starts nothing, while the check below at exactly
        // 200,000,000 does, so reaching the level is enough.
        logFile(199999999L);
        junkCheck();
        assertNull(startedFrom(app));

        // The storage walk and the clean's start run off the main thread.
        logFile(200000000L);
        Thread starter = junkCheck();
        assertEquals("2", startedFrom(app));
        assertNotNull(starter);
        // The start did not come from the main thread.
        assertNotSame(Looper.getMainLooper().getThread(), starter);

        // A disabled category does not count.
        CleanerPreferences.preferences.edit().putBoolean("KEY_CLEAN_ITEM_LOG_FILES46", false).commit();
        // With the log files category turned off, the same file no longer counts and nothing
        // starts.
        junkCheck();
        assertNull(startedFrom(app));
    }

    /** Registers internal and external storage of 64 GiB with the given percentages used. */
    private void storageUsed(int internalPercent, int externalPercent) {
        // blocks / 100 truncates to 167772, so 65% used gives 167772 × 35 = 5,872,020 free blocks,
        // a used share just over 65%.
        int blocks = 16 * 1024 * 1024;
        ShadowStatFs.registerStats(app.getFilesDir(), blocks, blocks / 100 * (100 - internalPercent), blocks / 100 * (100 - internalPercent));
        // Both volumes are registered because either one can trigger the clean, as the test below
        // shows.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), blocks, blocks / 100 * (100 - externalPercent), blocks / 100 * (100 - externalPercent));
    }

    @Test
    public void storageCheckCleansWhenEitherVolumeReachesTheLevel() {
        // Level 1 is 60 % used.
        CleanerPreferences.preferences.edit().putInt("KEY_STORAGE_CLEAN_LEVEL35f", 1).commit();
        // Volumes at 90% with the trigger off start nothing.
        storageUsed(90, 90);
        new ReceiverStorageClean().onReceive(app, new Intent());
        assertNull(startedFrom(app));

        CleanerPreferences.preferences.edit().putBoolean("KEY_STORAGE_CLEAN676u", true).commit();
        // 50% and 55% are both under the 60% level.
        storageUsed(50, 55);
        new ReceiverStorageClean().onReceive(app, new Intent());
        assertNull(startedFrom(app));

        // External storage alone at 65% is enough, and the clean starts with "3".
        storageUsed(50, 65);
        new ReceiverStorageClean().onReceive(app, new Intent());
        assertEquals("3", startedFrom(app));

        // Internal storage at 61% triggers as well, even with external storage empty.
        storageUsed(61, 0);
        new ReceiverStorageClean().onReceive(app, new Intent());
        assertEquals("3", startedFrom(app));
    }
}
