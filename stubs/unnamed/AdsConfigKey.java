/*
 * Stand-in for the Google Mobile Ads SDK's flag key: a name and the value it has until one is set.
 */
package unnamed;

public final class AdsConfigKey {
    public final Object defaultValue;

    public AdsConfigKey(String name, Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
