/*
 * Stand-in for Firebase Remote Config's settings: the minimum fetch interval in seconds.
 */
package unnamed;

public final class ConfigSettings {
    public long minimumFetchInterval;
}
