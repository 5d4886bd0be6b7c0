/*
 * Stand-in for FirebaseRemoteConfig: the defaults, fetched and activated configs of the app, its
 * fetch handler, and getString. Its tasks run at once on the calling thread.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ConfigClient {
    public final Context context;
    public final Executor executor = ImmediateExecutor.INSTANCE;
    public final ConfigCache defaultsClient = new ConfigCache();
    public final ConfigParameterReader parameterReader = new ConfigParameterReader(new ConfigCache(), defaultsClient);
    public final ConfigFetchHandler fetchHandler;

    public ConfigClient(Context context) {
        this.context = context;
        this.fetchHandler = new ConfigFetchHandler(new ConfigStorage(context), new InstallationsClient(context), executor);
    }

    /**
     * Copies the fetched configs into the activated ones when they are newer; the task's result
     * tells whether they were.
     */
    public PendingTask activate() {
        ConfigSnapshot fetched = fetchHandler.fetchedCache.getCached();
        ConfigSnapshot activated = parameterReader.activatedCache.getCached();
        if (fetched == null || (activated != null && fetched.fetchTime <= activated.fetchTime)) {
            return TaskUtils.forResult(false);
        }
        parameterReader.activatedCache.put(fetched);
        return TaskUtils.forResult(true);
    }

    public String getString(String key) {
        return parameterReader.getString(key);
    }
}
