package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * API 34 and later require the foreground service type, the one ServiceClean declares in the
 * manifest (dataSync). The notification id is 232, as on the older versions.
 */
public final class ForegroundServiceHelper {

    public static void startForegroundCompat(Service service, Notification notification) {
        service.startForeground(232, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }
}
