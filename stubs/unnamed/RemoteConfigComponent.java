/*
 * Stand-in for Firebase Remote Config's component as the application reaches it: the same component
 * as ConfigComponent, so both give the one config.
 */
package unnamed;

import android.content.Context;

public final class RemoteConfigComponent extends ConfigComponent {

    public RemoteConfigComponent(Context context) {
        super(context);
    }

    public ConfigClient getConfig() {
        return getDefault();
    }
}
