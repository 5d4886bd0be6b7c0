/*
 * Stand-in for Firebase Remote Config's config cache client: holds one config container (the
 * defaults, the fetched or the activated configs) in memory.
 */
package unnamed;

public final class ConfigCache {
    private ConfigSnapshot cached;

    public synchronized PendingTask put(ConfigSnapshot snapshot) {
        cached = snapshot;
        return TaskUtils.forResult(snapshot);
    }

    public synchronized ConfigSnapshot getCached() {
        return cached;
    }
}
