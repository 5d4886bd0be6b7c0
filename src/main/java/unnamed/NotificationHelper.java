/*
 * Builds and posts one notification per call. It returns early when the notify switch is off. On
 * API 26 and later it creates the channel on first use. The notification opens the main screen and
 * goes away once tapped. Posting again with the same id replaces the earlier notification.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fenrarel.xcleaner.MainActivity;
import com.fenrarel.xcleaner.R;

/**
 * Posts the service's notifications on the channel named after the package (the one
 * ServiceClean.onCreate makes), unless the notifications switch of Settings2Activity is off;
 * tapping one opens MainActivity.
 */
public final class NotificationHelper {

    public static void showNotification(Context context, String title, String text, int id) {
        // A missing key counts as on, so notifications show until the switch is turned off;
        // CleanerPreferences.preferences must already be set when this runs.
        if (!CleanerPreferences.preferences.getBoolean("KEY_NOTIFY_CLEAN35r", true)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = context.getPackageName();
        // The version test comes first because getNotificationChannel exists only from API 26; the
        // null check makes the channel once and leaves an existing one as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            NotificationChannel channel = NotificationChannelHelper.createChannel(channelId, context.getString(R.string.app_name));
            manager.createNotificationChannel(channel);
        }
        // Request code 0 with the same intent gives every notification one shared PendingIntent;
        // FLAG_IMMUTABLE keeps the receiving screen from altering it.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_notif)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
