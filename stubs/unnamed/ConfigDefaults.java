/*
 * Stand-in for Firebase Remote Config's config container as the defaults are built: it hands out
 * the builder.
 */
package unnamed;

public final class ConfigDefaults {

    public static ConfigDefaultsBuilder newBuilder() {
        return new ConfigDefaultsBuilder();
    }
}
