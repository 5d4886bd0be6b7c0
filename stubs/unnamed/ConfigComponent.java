/*
 * Stand-in for Firebase Remote Config's component (RemoteConfigComponent) as the launch screen
 * reaches it: it holds the app's one FirebaseRemoteConfig.
 */
package unnamed;

import android.content.Context;

public class ConfigComponent {
    private final ConfigClient config;

    public ConfigComponent(Context context) {
        this.config = new ConfigClient(context);
    }

    public final ConfigClient getDefault() {
        return config;
    }
}
