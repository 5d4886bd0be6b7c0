/*
 * Stand-in for the Google Mobile Ads SDK's client logger.
 */
package unnamed;

import android.util.Log;

public class AdLog {
    public static final String TAG = "Ads";

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
