/*
 * Process-wide handler for uncaught exceptions: logs the crash, then hands it on to the handler it
 * replaced, so the platform's own handling still runs.
 */
package unnamed;

import android.util.Log;

public final class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("AppCrashHandler", "Uncaught exception in " + thread.getName(), throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
