/*
 * Receives a broadcast and, when the storage auto-clean preference is on, measures how full
 * internal app storage is and, only if that is below the configured threshold, how full external
 * app storage is. It starts an auto-clean through the application's CleanScheduler when either
 * volume reaches the threshold. Any exception while measuring ends the call without cleaning.
 */
package com.fenrarel.xcleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.StatFs;

import java.io.File;

import unnamed.AdUtils;
import unnamed.CleanerPreferences;

public class ReceiverStorageClean extends BroadcastReceiver {

    //****************************************************************************************
    // - BroadcastReceiver callback.
    // Checks auto-clean preferences, storage level and triggers allowed auto-clean.
    //****************************************************************************************
    @Override
    public final void onReceive(Context context, Intent intent) {

        CleanerPreferences pref = ((JunkCleaner) context.getApplicationContext()).getPrefsHelper();
        // This is the same key that ScheduledCleanupActivity.refreshSwitches shows on its
        // storage-percentage switch. Its default of false means nothing happens until that
        // preference is written as true.
        if (CleanerPreferences.preferences.getBoolean("KEY_STORAGE_CLEAN676u", false)) {
            try {
                // scan to check whether auto-clean needed or not.
                pref = ((JunkCleaner) context.getApplicationContext()).getPrefsHelper();
                String[] percentageArray = context.getResources().getStringArray(R.array.storage_percentage_values);
                // The stored level, default 3, is an index into storage_percentage_values, and the
                // selected entry is parsed as the threshold percent. An index out of range or a
                // non-numeric entry throws, is caught below, and no clean runs.
                final int minRequiredPercentage = Integer.parseInt(percentageArray[CleanerPreferences.preferences.getInt("KEY_STORAGE_CLEAN_LEVEL35f", 3)]);
                final File filesDir = new File(context.getFilesDir().getAbsoluteFile().toString());
                filesDir.getFreeSpace();
                AdUtils.roundToStorageSize(filesDir.getTotalSpace());
                StatFs statFs = new StatFs(filesDir.getPath());

                final long available = statFs.getAvailableBytes();
                final long total = AdUtils.roundToStorageSize(statFs.getTotalBytes());
                // Used percent, truncated toward zero: total 64,000,000,000 and available
                // 16,000,000,000 give 48e9 / 64e9 * 100 = 75. The float cast keeps the fraction
                // that long division would drop to 0.
                final int percentage = (int) ((total - available) / (float) total * 100);

                // clean when either internal or external storage usage reaches the level
                if (percentage < minRequiredPercentage) {
                    // External storage is checked only when internal usage is below the threshold,
                    // so reaching it on either volume falls through to the clean.
                    // getExternalFilesDir can return null, which throws here and is caught.
                    final File externalDir = new File(context.getExternalFilesDir(null).toString());
                    externalDir.getFreeSpace();
                    AdUtils.roundToStorageSize(externalDir.getTotalSpace());
                    statFs = new StatFs(externalDir.getPath());

                    final long extAvailable = statFs.getAvailableBytes();
                    final long extTotal = AdUtils.roundToStorageSize(statFs.getTotalBytes());
                    final int extPercentage = (int) ((extTotal - extAvailable) / (float) extTotal * 100);
                    if (extPercentage < minRequiredPercentage) {
                        return;
                    }
                }
            }catch (Throwable t){
                // Any failure while reading the level or measuring returns without starting the
                // auto-clean.
                return;
            }
            ((JunkCleaner) context.getApplicationContext()).getAppHelper().startAutoClean(context, 3);
        }
    }
}
