/*
 * Handles a broadcast that checks whether enough junk has built up to start an automatic clean.
 * When the junk-clean preference is on, it reads a threshold from the chosen level and runs each
 * category scan enabled by its own preference. It sums their sizes and starts clean task 2 when
 * the sum reaches the threshold. The check runs on a thread of its own, off the main thread, and
 * goAsync keeps the broadcast open until result.finish at its end, which both branches reach. Only the sizes are kept; the scan results themselves are discarded.
 */
package com.fenrarel.xcleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import unnamed.CleanScheduler;
import unnamed.CleanerPreferences;
import unnamed.JunkCategory;
import unnamed.VersionUtils;

public class ReceiverJunkClean extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {

        // The broadcast stays pending until the thread below calls result.finish, which it does
        // whether or not the feature is enabled.
        final PendingResult result = goAsync();

        new Thread(() -> {
            ((JunkCleaner) context.getApplicationContext()).getPrefsHelper();

            // Defaults to false, so nothing is scanned until the preference has been turned on.
            boolean junkCleanEnabled = CleanerPreferences.preferences.getBoolean("KEY_JUNK_CLEAN42", false);

            if (junkCleanEnabled) {
                long junkSize = 0;

                CleanerPreferences preferencesHelper = ((JunkCleaner) context.getApplicationContext()).getPrefsHelper();

                String[] junkLevels = context.getResources().getStringArray(R.array.junk_percentage_values);

                // The stored level indexes the junk_percentage_values array, with 2 used when none is
                // stored. A non-numeric entry or an index outside the array throws before any scan
                // runs.
                long junkCleanValue = Long.parseLong(junkLevels[CleanerPreferences.preferences.getInt("KEY_JUNK_CLEAN_LEVEL53fd", 2)]);

                // Computed in long arithmetic because junkCleanValue is a long. For example, a level
                // value of 100 gives 100 × 1000 × 1000 × 8 = 800,000,000.
                long junkThreshold = junkCleanValue * 1000 * 1000 * 8;

                // Each category is gated by its own boolean preference, defaulting to true here. The
                // pattern lists, category ids and strings match those used in
                // PremiumActivity.scanJunkItems.
                if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_APP_CACHE234", true)) {
                    JunkCategory cacheFiles = JunkCategory.scanAppCache(preferencesHelper, context);
                    if (cacheFiles != null) {
                        junkSize += cacheFiles.totalSize;
                    }
                }

                if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_EMPTY_DIRECTORIES35", true)) {
                    JunkCategory emptyDirectories = JunkCategory.scanEmptyDirectories(preferencesHelper, context);
                    if (emptyDirectories != null) {
                        junkSize += emptyDirectories.totalSize;
                    }
                }

                if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_TEMPORARY_FILES35t", true)) {
                    ArrayList extentions = new ArrayList();
                    extentions.add(".tmp");
                    extentions.add(".dat");
                    extentions.add("lut");

                    JunkCategory temporaryFiles = JunkCategory.scanByPatterns(
                            preferencesHelper,
                            context,
                            extentions,
                            R.string.auto_clean_item_temporary_files,
                            R.drawable.temp_ic,
                            7,
                            R.string.item_temporary_files_summary);

                    if (temporaryFiles != null) {
                        junkSize += temporaryFiles.totalSize;
                    }
                }

                // The USB category is the only one whose default comes from
                // VersionUtils.isEnabledByDefault rather than a fixed true or false.
                boolean usbFilesEnabled = CleanerPreferences.isCleanItemEnabled(10, VersionUtils.isEnabledByDefault(10));

                if (usbFilesEnabled) {
                    ArrayList extentions = new ArrayList();
                    extentions.add(".Trash-*");
                    extentions.add(".Trash");
                    extentions.add("thumbs.db");
                    extentions.add("desktop.ini");
                    extentions.add("._.TemporaryItems");
                    extentions.add("._.Trashes");
                    extentions.add(".Spotlight-V100");
                    extentions.add(".DS_Store");
                    extentions.add(".fseventsd");

                    JunkCategory usbTemporaryFiles = JunkCategory.scanByPatterns(
                            preferencesHelper,
                            context,
                            extentions,
                            R.string.auto_clean_item_usb_files,
                            R.drawable.file_ic,
                            10,
                            R.string.item_temporary_usb_files_summary);

                    if (usbTemporaryFiles != null) {
                        junkSize += usbTemporaryFiles.totalSize;
                    }
                }


                if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_LOST_DIRECTORIES57", true)) {

                    ArrayList extentions = new ArrayList();
                    extentions.add("LOST.DIR");

                    JunkCategory lostDirectories = JunkCategory.scanByPatterns(
                            preferencesHelper,
                            context,
                            extentions,
                            R.string.auto_clean_item_lost_directories,
                            R.drawable.lost_dir_ic,
                            8,
                            R.string.item_lost_dir_directories_summary);

                    if (lostDirectories != null) {
                        junkSize += lostDirectories.totalSize;
                    }
                }


                if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_LOG_FILES46", true)) {

                    ArrayList extentions = new ArrayList();
                    extentions.add(".log");

                    JunkCategory logFiles = JunkCategory.scanByPatterns(
                            preferencesHelper,
                            context,
                            extentions,
                            R.string.auto_clean_item_log_files,
                            R.drawable.log_files,
                            9,
                            R.string.item_log_files_summary);

                    if (logFiles != null) {
                        junkSize += logFiles.totalSize;
                    }
                }


                if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_OBSOLETE_APKS57g", true)) {
                    JunkCategory apkFiles = JunkCategory.scanObsoleteApks(preferencesHelper, context);
                    if (apkFiles != null) {
                        junkSize += apkFiles.totalSize;
                    }
                }


                if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_THUMNAIL_CACHEaee", true)) {

                    ArrayList extentions = new ArrayList();
                    extentions.add(".thumbnails");

                    JunkCategory thumbnailCache = JunkCategory.scanByPatterns(
                            preferencesHelper,
                            context,
                            extentions,
                            R.string.auto_clean_item_thumnail_cache,
                            R.drawable.thumbnail_cache_ic,
                            3,
                            R.string.item_thumbnail_cache_summary);

                    if (thumbnailCache != null) {
                        junkSize += thumbnailCache.totalSize;
                    }
                }

                // Advertisements default to true here, while PremiumActivity passes false as the
                // default for the same category id 4.
                if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_ADVERTISEMENTSFUF7", true)) {
                    JunkCategory advertisements = JunkCategory.scanAdvertisements(preferencesHelper, context);
                    if (advertisements != null) {
                        junkSize += advertisements.totalSize;
                    }
                }

                // Both WhatsApp categories default to false, so they are counted only after being
                // explicitly enabled.
                if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_WHATSAPP_SENTUFUR", false)) {
                    JunkCategory whatsappSent = JunkCategory.scanWhatsAppSent(preferencesHelper, context);
                    if (whatsappSent != null) {
                        junkSize += whatsappSent.totalSize;
                    }
                }

                if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_WHATSAPP_RECEIVEDJHJH8785", false)) {
                    JunkCategory whatsappReceived = JunkCategory.scanWhatsAppReceived(preferencesHelper, context);
                    if (whatsappReceived != null) {
                        junkSize += whatsappReceived.totalSize;
                    }
                }

                // The comparison includes equality. For example, with a threshold of 800,000,000, a
                // sum of exactly 800,000,000 or of 812,345,678 starts the clean, while 799,999,999
                // does not.
                if (junkSize >= junkThreshold) {
                    CleanScheduler scheduler = ((JunkCleaner) context.getApplicationContext()).getAppHelper();
                    CleanScheduler.startCleanTask(context, 2);
                }
            }

            try {
                // Any exception from finish is swallowed so the thread ends normally.
                result.finish();
            } catch (Exception e) {
            }
        }).start();
    }
}
