/*
 * Reports an initializer that could not be installed.
 */
package unnamed;

import android.util.Log;

public final class InitErrors {
    public static void report(String message) {
        Log.w("Initializer", message);
    }
}
