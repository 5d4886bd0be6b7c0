/*
 * Small helpers: a StringBuilder started from a string, and the category check that
 * CleanItemChecks.isItemEnabled makes.
 */
package unnamed;

public final class StringBuilderUtils {

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }

    public static boolean isItemSelected(int id, CleanerPreferences preferences, int defaultId) {
        return CleanItemChecks.isItemEnabled(id, preferences, defaultId);
    }
}
