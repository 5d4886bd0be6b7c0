package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Builds the notification channel of the service's notifications (API 26 and later).
 */
public final class NotificationChannelHelper {

    public static NotificationChannel createChannel(String channelId, String channelName) {
        return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
    }
}
