/*
 * Stand-in for the Play Billing client: its log, written to the Android log.
 */
package unnamed;

import android.util.Log;

public final class BillingLog {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
