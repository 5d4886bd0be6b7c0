/*
 * Holds the running application instance, set by JunkCleaner.onCreate.
 */
package unnamed;

import android.app.Application;

public final class AppHolder {
    public static Application application;
}
