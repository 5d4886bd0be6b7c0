/*
 * Stand-in for FirebaseApp as the launch screen reaches it: the default app of the running
 * application (AppHolder.application, where the SDK learns it from its FirebaseInitProvider). A new
 * application gets a new app.
 */
package unnamed;

import android.content.Context;

public final class ConfigApp extends ServiceRegistry {
    private static ConfigApp instance;

    public ConfigApp(Context context) {
        super(context);
    }

    public static synchronized ConfigApp getInstance() {
        Context application = AppHolder.application;
        if (instance == null || instance.context != application) {
            instance = new ConfigApp(application);
        }
        return instance;
    }

    public void ensureReady() {
        ensureActive();
    }
}
