/*
 * Stand-in for the Google Mobile Ads SDK's logger as its settings manager uses it; the same logger
 * as AdLog.
 */
package unnamed;

import android.util.Log;

public final class Logger extends AdLog {

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
