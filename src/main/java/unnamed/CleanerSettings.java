/*
 * Another name for CleanerPreferences' premium and exclude-list members, kept for its callers.
 */
package unnamed;

import java.util.ArrayList;

public final class CleanerSettings {

    public static boolean isPremium() {
        return CleanerPreferences.isPremium();
    }

    public static void onPremiumRequested() {
        CleanerPreferences.onPremiumRequested();
    }

    public static ArrayList getWhitelistItems() {
        return CleanerPreferences.getWhitelistItems();
    }
}
