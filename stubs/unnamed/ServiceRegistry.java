/*
 * Stand-in for FirebaseApp as the application reaches it: the default app and its components. It
 * is the same object as ConfigApp, so both routes come to one Remote Config component.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry {
    public final Context context;
    public final Map<Class<?>, Object> components = new HashMap<>();

    public ServiceRegistry(Context context) {
        this.context = context;
    }

    public static ServiceRegistry getInstance() {
        return ConfigApp.getInstance();
    }

    /**
     * Creates the components on first use; the one Remote Config component is registered under
     * both its names.
     */
    public final synchronized void ensureActive() {
        if (components.isEmpty()) {
            RemoteConfigComponent remoteConfig = new RemoteConfigComponent(context);
            components.put(ConfigComponent.class, remoteConfig);
            components.put(RemoteConfigComponent.class, remoteConfig);
        }
    }
}
