/*
 * Stand-in for Firebase Remote Config's setConfigSettingsAsync callable: stores the minimum fetch
 * interval of the settings in the metadata preferences.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class FetchTask implements Callable {
    public final ConfigClient remoteConfig;
    public final ConfigSettings settings;

    // The launch screen passes tag 1: the settings are stored.
    public FetchTask(int tag, ConfigClient remoteConfig, ConfigSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Object call() {
        remoteConfig.fetchHandler.storage.metadata.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval)
                .apply();
        return null;
    }
}
