package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.fenrarel.xcleaner.ReceiverJunkClean;
import com.fenrarel.xcleaner.ReceiverPeriodic;
import com.fenrarel.xcleaner.ReceiverStorageClean;
import com.fenrarel.xcleaner.ServiceClean;

/**
 * Starts ServiceClean and keeps the AlarmManager alarms of the automatic cleaning in step with the
 * stored settings: the periodic clean (ReceiverPeriodic, by KEY_PERIODIC_INTERVAL46), the junk
 * size check (ReceiverJunkClean, by KEY_JUNK_CLEAN42) and the storage check (ReceiverStorageClean,
 * by KEY_STORAGE_CLEAN676u). An alarm whose setting is off is cancelled.
 */
public final class CleanScheduler {

    /**
     * Alarm intervals by position of the periodic spinner (periodic_interval_entries); position 0
     * is "off".
     */
    public static final long[] PERIODIC_INTERVALS = {
            0L,
            AlarmManager.INTERVAL_DAY,
            AlarmManager.INTERVAL_DAY * 3,
            AlarmManager.INTERVAL_DAY * 7
    };

    /**
     * How often the junk size and the storage level are checked while their switch is on.
     */
    public static final long CHECK_INTERVAL = AlarmManager.INTERVAL_HALF_DAY;

    public final Context context;

    public CleanScheduler(int type, Context context, CleanerPreferences preferences) {
        this.context = context.getApplicationContext();
    }

    /**
     * Starts ServiceClean; ServiceClean reads FROM_WHERE_EXTRA as a numeric string.
     */
    public static void startCleanTask(Context context, int fromWhere) {
        Intent intent = new Intent(context, ServiceClean.class);
        intent.putExtra("FROM_WHERE_EXTRA", String.valueOf(fromWhere));
        ContextCompat.startForegroundService(context, intent);
    }

    public final void startAutoClean(Context context, int fromWhere) {
        startCleanTask(context, fromWhere);
    }

    public final void updatePeriodicClean() {
        int position = CleanerPreferences.preferences.getInt("KEY_PERIODIC_INTERVAL46", 0);
        long interval = PERIODIC_INTERVALS[position];
        setAlarm(ReceiverPeriodic.class, interval);
    }

    public final void updateJunkCheck() {
        setAlarm(ReceiverJunkClean.class,
                CleanerPreferences.preferences.getBoolean("KEY_JUNK_CLEAN42", false) ? CHECK_INTERVAL : 0L);
    }

    public final void updateStorageCheck() {
        setAlarm(ReceiverStorageClean.class,
                CleanerPreferences.preferences.getBoolean("KEY_STORAGE_CLEAN676u", false) ? CHECK_INTERVAL : 0L);
    }

    // Alarms do not survive a reboot; ReceiverReboot sets them again from the stored settings.
    public final void reschedulePeriodicClean() {
        updatePeriodicClean();
    }

    public final void rescheduleJunkCheck() {
        updateJunkCheck();
    }

    /**
     * The third alarm ReceiverReboot restores: the storage check, the one its other two calls
     * leave out (the app has no other receiver an alarm could remind through).
     */
    public final void rescheduleReminder() {
        updateStorageCheck();
    }

    /**
     * Sets a repeating alarm broadcasting to the receiver, first due one interval from now, or
     * cancels it when the interval is 0.
     */
    public final void setAlarm(Class receiver, long interval) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, receiver),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (interval > 0) {
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + interval, interval, pendingIntent);
        } else {
            alarmManager.cancel(pendingIntent);
        }
    }
}
