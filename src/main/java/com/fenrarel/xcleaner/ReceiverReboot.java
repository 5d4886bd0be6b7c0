/*
 * On broadcast, starts clean task 4 when the reboot-clean preference is set, then always asks the
 * application's scheduler to reschedule the junk check, the periodic clean and the reminder. The
 * two steps sit in separate try blocks, so a failure in the first does not stop the rescheduling.
 */
package com.fenrarel.xcleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.CleanScheduler;
import unnamed.CleanerPreferences;

public class ReceiverReboot extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {

        try {
            ((JunkCleaner) context.getApplicationContext()).getPrefsHelper();
            // Defaults to false, so a clean starts here only once the preference has been enabled.
            boolean rebootClean = CleanerPreferences.preferences.getBoolean("KEY_REBOOT_CLEAN35", false);

            if (rebootClean) {
                ((JunkCleaner) context.getApplicationContext()).getAppHelper();
                CleanScheduler.startCleanTask(context, 4);
            }
        } catch (Throwable th) {
        }

        // Runs whether or not a clean was started. A throwable from any of the three calls skips
        // the ones after it and is swallowed.
        try {
            ((JunkCleaner) context.getApplicationContext()).getAppHelper().rescheduleJunkCheck();
            ((JunkCleaner) context.getApplicationContext()).getAppHelper().reschedulePeriodicClean();
            ((JunkCleaner) context.getApplicationContext()).getAppHelper().rescheduleReminder();
        } catch (Throwable th2) {
        }
    }
}
