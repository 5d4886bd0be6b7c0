/*
 * Runs the automatic cleanup as a started service. On API 26 and later, onCreate makes sure a
 * notification channel named after the package exists and promotes the service to the foreground
 * with a notification that opens MainActivity. Each onStartCommand records the instance in a
 * static field, reads an optional source number from the intent and, if storage permission is
 * held, starts a CleanAsyncTask. performClean scans every enabled junk category, adds the found
 * size to a persisted running total, cleans each item and posts a result notification. It relies
 * on instance having been set by onStartCommand.
 */
package com.fenrarel.xcleaner;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

import unnamed.AdUtils;
import unnamed.CleanAsyncTask;
import unnamed.CleanerPreferences;
import unnamed.DispatchRunnable;
import unnamed.ForegroundServiceHelper;
import unnamed.JunkCategory;
import unnamed.JunkItem;
import unnamed.NotificationChannelHelper;
import unnamed.NotificationHelper;
import unnamed.VersionUtils;

public class ServiceClean extends Service {

    /**
     * Set on every onStartCommand and never cleared here. performClean uses it for the context and
     * the notifications, so it must be called only after a start.
     */
    public static ServiceClean instance;
    public Handler handler = new Handler();

    /**
     * Holds the last total as formatted by AdUtils.formatSize; this is the text placed in the
     * result notification.
     */
    public String sizeCleared = "0.00 B";

    public final DispatchRunnable cleanupTask = new DispatchRunnable(this, 7);

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only through start
        // commands.
        return null;
    }

    /**
     * Offsets the notification id. With fromWhere 3, both notifications of a run use 250 + 3 =
     * 253, so runs from different sources keep separate notifications while runs from the same
     * source replace each other's.
     */
    public int fromWhere = 0;

    //****************************************************************************************
    // - Service initialization callback.
    // Creates and shows notification if needed.
    //****************************************************************************************
    @Override
    public final void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String contentText = getString(R.string.cleaner_running);
            // The package name serves as the channel id, so every start looks up the same channel.
            final String channelId = getPackageName();
            Notification notification = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // FLAG_IMMUTABLE is required for PendingIntents on API 31 and later. Tapping the
                // notification opens MainActivity.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(
                        this,
                        0,
                        new Intent(this, MainActivity.class),
                        PendingIntent.FLAG_IMMUTABLE
                );
                NotificationCompat.Builder notificationBuilder;
                NotificationManager manager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The channel is created only when missing, so a later start reuses the existing
                // one.
                NotificationChannel channel = manager.getNotificationChannel(channelId);
                if (channel == null) {
                    final String channelName = getString(R.string.app_name);
                    channel = NotificationChannelHelper.createChannel(channelId, channelName);
                    channel.setDescription(getString(R.string.app_name));
                    manager.createNotificationChannel(channel);
                }
                notificationBuilder = new NotificationCompat.Builder(this,channelId)
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setContentText(contentText)
                        .setSmallIcon(R.drawable.ic_notif)
                        .setContentIntent(resultPendingIntent);
                notification = notificationBuilder.build();
            }
            if (notification != null) {
                // API 34 and later go through ForegroundServiceHelper.startForegroundCompat. Older
                // versions call startForeground directly with notification id 232, which is
                // separate from the 250-based cleanup ids.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ForegroundServiceHelper.startForegroundCompat(this, notification);
                } else {
                    this.startForeground(232, notification);
                }
            }
        }

    }

    //****************************************************************************************
    // - Service destroy callback
    //****************************************************************************************
    @Override
    public final void onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing true also removes the foreground notification. This is done only on the
            // versions where onCreate could have entered the foreground state.
            stopForeground(true);
        }
        super.onDestroy();
    }

    //****************************************************************************************
    // - Service start callback.
    // Performs scan and clean.
    //****************************************************************************************
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        instance = this;

        // The intent is null when the system recreates the service under START_STICKY, so the
        // extra is not read and fromWhere keeps its current value.
        if (intent != null) {
            if (intent.hasExtra("FROM_WHERE_EXTRA")) {
                try {
                    // The extra must be a numeric string. An int extra reads as null here, and
                    // null or non-numeric text both throw and set fromWhere to 0.
                    fromWhere = Integer.parseInt(intent.getStringExtra("FROM_WHERE_EXTRA"));
                }catch (Throwable t)
                {
                    fromWhere = 0;
                }
            }
        }

        // shows notifications, starts action.
        if (AdUtils.hasStoragePermission(instance)) {

            try {
                // Any failure creating or starting the task is swallowed.
                CleanAsyncTask task = new CleanAsyncTask(this, 1);
                // cleaner task.
                task.execute();
            }catch (Throwable t)
            {
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

    //****************************************************************************************
    // - Clean action.
    //****************************************************************************************
    public static void performClean(ServiceClean service) {

        // This is the base id for both the start notification and the result notification of a
        // run; fromWhere is added to it.
        final int AUTO_CLEANER_NOT_ID  = 250;

        // cleaner notification.
        NotificationHelper.showNotification(ServiceClean.instance,
                ServiceClean.instance.getResources().getString(R.string.app_name),
                ServiceClean.instance.getString(R.string.title_activity_scheduled_cleanup),
                AUTO_CLEANER_NOT_ID + service.fromWhere);

        final Context context = ServiceClean.instance;

        // This is the sum of every found category's totalSize, taken before anything is deleted.
        // The reported and persisted figure is therefore what the scans found, not a measured
        // difference.
        long sizeCleared = 0L;

        final ArrayList<JunkCategory> categories = new ArrayList<JunkCategory>();

        CleanerPreferences pref = ((JunkCleaner) context.getApplicationContext()).getPrefsHelper();

        // Each block follows one pattern: check the item's preference with its default, scan, and
        // skip a null result. The order of the blocks is the order in which categories are later
        // cleaned.
        if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_APP_CACHE234", true)) {
            final JunkCategory cat = JunkCategory.scanAppCache(pref, context);
            if(cat != null) {
                categories.add(cat);
                sizeCleared += cat.totalSize;
            }
        }

        if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_EMPTY_DIRECTORIES35", true)) {
            final JunkCategory cat = JunkCategory.scanEmptyDirectories(pref, context);
            if(cat != null) {
                categories.add(cat);
                sizeCleared += cat.totalSize;
            }
        }

        if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_TEMPORARY_FILES35t", true)) {
            // These patterns are handed to scanByPatterns together with a label, an icon, an item
            // id and a summary string; the matching itself is done there.
            final ArrayList<String> tmpFileExtensions = new ArrayList<String>();
            tmpFileExtensions.add(".tmp");
            tmpFileExtensions.add(".dat");
            tmpFileExtensions.add("lut");
            final JunkCategory cat = JunkCategory.scanByPatterns(pref, context, tmpFileExtensions, R.string.auto_clean_item_temporary_files,
                    R.drawable.temp_ic,
                    7,
                    R.string.item_temporary_files_summary);
            if(cat != null) {
                categories.add(cat);
                sizeCleared += cat.totalSize;
            }
        }

        // USB leftover files (item 10)
        if (pref.isItemEnabled(10, VersionUtils.isEnabledByDefault(10))) {
            final ArrayList<String> usbFileExtensions = new ArrayList<String>();
            usbFileExtensions.add(".Trash-*");
            usbFileExtensions.add(".Trash");

            usbFileExtensions.add("thumbs.db");

            usbFileExtensions.add("desktop.ini");
            usbFileExtensions.add("._.TemporaryItems");
            usbFileExtensions.add("._.Trashes");
            usbFileExtensions.add(".Spotlight-V100");
            usbFileExtensions.add(".DS_Store");
            usbFileExtensions.add(".fseventsd");

            final JunkCategory cat = JunkCategory.scanByPatterns(pref, context, usbFileExtensions, R.string.auto_clean_item_usb_files,
                    R.drawable.file_ic,
                    10,
                    R.string.item_temporary_usb_files_summary);

            if(cat != null) {
                categories.add(cat);
                sizeCleared += cat.totalSize;
            }
        }

        if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_LOST_DIRECTORIES57", true)) {
            final ArrayList<String> lostDirExtensions = new ArrayList<String>();
            lostDirExtensions.add("LOST.DIR");
            final JunkCategory cat = JunkCategory.scanByPatterns(pref, context, lostDirExtensions, R.string.auto_clean_item_lost_directories,
                    R.drawable.lost_dir_ic,
                    8,
                    R.string.item_lost_dir_directories_summary);
            if(cat != null) {
                categories.add(cat);
                sizeCleared += cat.totalSize;
            }
        }

        if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_LOG_FILES46", true)) {
            final ArrayList<String> logFileExtensions = new ArrayList<String>();
            logFileExtensions.add(".log");
            final JunkCategory cat = JunkCategory.scanByPatterns(pref, context, logFileExtensions, R.string.auto_clean_item_log_files,
                    R.drawable.log_files,
                    9,
                    R.string.item_log_files_summary);
            if(cat != null) {
                categories.add(cat);
                sizeCleared += cat.totalSize;
            }
        }

        if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_OBSOLETE_APKS57g", true)) {
            final JunkCategory cat = JunkCategory.scanObsoleteApks(pref, context);
            if(cat != null) {
                categories.add(cat);
                sizeCleared += cat.totalSize;
            }
        }

        if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_THUMNAIL_CACHEaee", true)) {
            final ArrayList<String> thumbnailFileExtensions = new ArrayList<String>();
            thumbnailFileExtensions.add(".thumbnails");
            final JunkCategory cat = JunkCategory.scanByPatterns(pref, context, thumbnailFileExtensions, R.string.auto_clean_item_thumnail_cache,
                    R.drawable.thumbnail_cache_ic,
                    3,
                    R.string.item_thumbnail_cache_summary);
            if(cat != null) {
                categories.add(cat);
                sizeCleared += cat.totalSize;
            }
        }

        if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_ADVERTISEMENTSFUF7", true)) {
            final JunkCategory cat = JunkCategory.scanAdvertisements(pref, context);
            if(cat != null) {
                categories.add(cat);
                sizeCleared += cat.totalSize;
            }
        }

        // The two WhatsApp categories default to off, the same defaults the scheduled-cleanup
        // summary uses.
        if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_WHATSAPP_SENTUFUR", false)) {
            final JunkCategory cat = JunkCategory.scanWhatsAppSent(pref, context);
            if(cat != null) {
                categories.add(cat);
                sizeCleared += cat.totalSize;
            }
        }

        if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_WHATSAPP_RECEIVEDJHJH8785", false)) {
            final JunkCategory cat = JunkCategory.scanWhatsAppReceived(pref, context);
            if(cat != null) {
                categories.add(cat);
                sizeCleared += cat.totalSize;
            }
        }
        // This widens long to float, and the persisted total is a float, so very large sums lose
        // their low-order bytes.
        final float cleared = sizeCleared;

        SharedPreferences.Editor editor = CleanerPreferences.preferences.edit();
        // Adds this run to the stored total and writes asynchronously with apply; for example, a
        // stored 1.5e9 plus 2.0e8 cleared becomes 1.7e9. This runs even when nothing was found,
        // adding 0.
        editor.putFloat("KEY_RAM_CLEARED65", CleanerPreferences.preferences.getFloat("KEY_RAM_CLEARED65", 0.0f) + cleared);
        editor.apply();

        // keeps the cleaned size for the summary notification.
        service.sizeCleared = AdUtils.formatSize(sizeCleared);
        // With no categories, nothing is cleaned and no result notification is posted, so the
        // start notification stays. Otherwise the result notification reuses the same id and
        // replaces the start notification.
        if (!categories.isEmpty()) {

            // clean each category's items, then release them
            for (final JunkCategory cat : categories) {
                try {
                    for (JunkItem jItem : cat.items) {
                        // A Throwable from one item ends this category's loop, so that category's
                        // remaining items are skipped. null is passed as clean's only argument.
                        jItem.clean(null);
                    }
                } catch (final Throwable t) {
                    // a failing category does not stop the cleanup
                } finally {
                    try {
                        // This is set in finally for every category, whether its items were
                        // cleaned or failed.
                        MainActivity.autoScanPending = true;
                    } catch (final Exception e) {
                    }
                }
                // Resetting the counts and dropping the item list after cleaning keeps the
                // category from reporting stale totals and lets the list be collected.
                cat.itemCount = 0;
                cat.totalSize = 0;
                cat.items = null;
            }

            // show notification with size
            NotificationHelper.showNotification(ServiceClean.instance,
                    ServiceClean.instance.getResources().getString(R.string.app_name),
                    ServiceClean.instance.getString(R.string.notify_clean, service.sizeCleared),
                    AUTO_CLEANER_NOT_ID + service.fromWhere);
        }
    }
}
