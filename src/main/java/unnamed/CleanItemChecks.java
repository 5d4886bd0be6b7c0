/*
 * Whether a junk category is on, with its default from VersionUtils.
 */
package unnamed;

public final class CleanItemChecks {

    public static boolean isItemEnabled(int id, CleanerPreferences preferences, int defaultId) {
        return CleanerPreferences.isEnabled(id, VersionUtils.isEnabledByDefault(defaultId));
    }
}
