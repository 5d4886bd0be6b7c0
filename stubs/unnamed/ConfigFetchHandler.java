/*
 * Stand-in for Firebase Remote Config's fetch handler. Instead of the Remote Config server, a fetch
 * reads key/values from a local JSON file, an object such as {"premium_sku": "x", "n": 5}, whose
 * path the Java system property xcleaner.remoteconfig.source names. With no such property the fetch
 * fails, and the defaults stand. A fetch within the minimum fetch interval of the last one gives the
 * configs that one fetched.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigFetchHandler {
    public static final String SOURCE_PROPERTY = "xcleaner.remoteconfig.source";

    public final ConfigStorage storage;
    public final InstallationsClient installations;
    public final Executor executor;
    public final Map<String, String> headers = new HashMap<>();
    public final ConfigCache fetchedCache = new ConfigCache();

    public ConfigFetchHandler(ConfigStorage storage, InstallationsClient installations, Executor executor) {
        this.storage = storage;
        this.installations = installations;
        this.executor = executor;
    }

    public PendingTask fetch(long minimumFetchIntervalSeconds) {
        long now = System.currentTimeMillis();
        ConfigSnapshot lastFetched = fetchedCache.getCached();
        long lastFetchTime = storage.metadata.getLong("last_fetch_time_in_millis", -1L);
        if (lastFetched != null && now < lastFetchTime + minimumFetchIntervalSeconds * 1000L) {
            return TaskUtils.forResult(lastFetched);
        }
        String source = System.getProperty(SOURCE_PROPERTY);
        if (source == null || source.isEmpty()) {
            return TaskUtils.forException(new IOException("No remote config source: the system property " + SOURCE_PROPERTY + " is not set"));
        }
        try {
            ConfigSnapshot fetched = new ConfigSnapshot(new JSONObject(readFile(source)), now);
            fetchedCache.put(fetched);
            storage.metadata.edit().putLong("last_fetch_time_in_millis", now).apply();
            return TaskUtils.forResult(fetched);
        } catch (IOException | JSONException e) {
            return TaskUtils.forException(e);
        }
    }

    private static String readFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
