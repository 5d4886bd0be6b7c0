/*
 * Stand-in for Firebase Remote Config's parameter handler: a value is read from the activated
 * configs, then from the defaults.
 */
package unnamed;

import android.util.Log;

public final class ConfigParameterReader {
    public final ConfigCache activatedCache;
    public final ConfigCache defaultsCache;

    public ConfigParameterReader(ConfigCache activatedCache, ConfigCache defaultsCache) {
        this.activatedCache = activatedCache;
        this.defaultsCache = defaultsCache;
    }

    /**
     * The SDK tells its personalization listeners here which activated value was read; the
     * stand-in has no such listeners.
     */
    public void notifyActivatedRead(String key, ConfigSnapshot activated) {
    }

    public static void logValueMissing(String key, String type) {
        Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", type, key));
    }

    /**
     * The activated value, else the default, else the empty string.
     */
    public String getString(String key) {
        ConfigSnapshot activated = activatedCache.getCached();
        if (activated != null && activated.values.has(key)) {
            notifyActivatedRead(key, activated);
            return activated.values.optString(key);
        }
        ConfigSnapshot defaults = defaultsCache.getCached();
        if (defaults != null && defaults.values.has(key)) {
            return defaults.values.optString(key);
        }
        logValueMissing(key, "String");
        return "";
    }
}
