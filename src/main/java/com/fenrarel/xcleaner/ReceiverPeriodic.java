/*
 * Handles the periodic broadcast. When the stored periodic interval is above 0, it starts clean
 * task 1 and posts dispatchTask on the handler 4,000 ms later, leaving the broadcast open through
 * goAsync. Otherwise it finishes the broadcast at once. The pending result and scheduler are kept
 * in fields so dispatchTask, which is built with this receiver, can reach them.
 */
package com.fenrarel.xcleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import unnamed.CleanScheduler;
import unnamed.CleanerPreferences;
import unnamed.DispatchRunnable;

public class ReceiverPeriodic extends BroadcastReceiver {

    public final Handler handler = new Handler();
    public final DispatchRunnable dispatchTask = new DispatchRunnable(this, 6);
    public CleanScheduler scheduler;
    public PendingResult pendingResult;

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.pendingResult = goAsync();
        this.scheduler = ((JunkCleaner) context.getApplicationContext()).getAppHelper();

        ((JunkCleaner) context.getApplicationContext()).getPrefsHelper();

        // An interval of 0, which is also the value when nothing is stored, means periodic
        // cleaning is off.
        int interval = CleanerPreferences.preferences.getInt("KEY_PERIODIC_INTERVAL46", 0);
        if (interval > 0) {
            CleanScheduler.startCleanTask(context, 1);
            // The broadcast is not finished in this branch.
            handler.postDelayed(dispatchTask, 4000);
        } else {
            try {
                // The disabled path closes the pending broadcast right away, ignoring any
                // exception from finish.
                this.pendingResult.finish();
            } catch (Exception e) {
            }
        }
    }
}
