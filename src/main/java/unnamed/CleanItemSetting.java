/*
 * Pairs a label, an index and a numeric type code for one item a cleaner can act on, and reports
 * whether that item is switched on. The switch lives in stored preferences: isEnabled maps the
 * type code to one boolean key, so the value is read fresh on every call rather than cached in a
 * field.
 */
package unnamed;

import android.app.Activity;

public class CleanItemSetting {

    public final String label;
    public final int index;
    public final int type;
    public final CleanerPreferences preferences;

    public CleanItemSetting(Activity activity, String label, int index, int type) {
        this.label = label;
        this.index = index;
        this.type = type;
        this.preferences = CleanerPreferences.getInstance(activity);
        isEnabled();
    }

    /**
     * Reads through the static CleanerPreferences.preferences field, not the instance field. Codes
     * 0 to 5 and 7 to 10 fall back to true when the key has never been stored; codes 12 and 13
     * fall back to false; 6, 11 and any unknown code always give false without touching
     * preferences.
     */
    public final boolean isEnabled() {
        switch (this.type) {
            case 0:
                return CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_APP_CACHE234", true);
            case 1:
                return CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_EMPTY_DIRECTORIES35", true);
            case 2:
                return CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_OBSOLETE_APKS57g", true);
            case 3:
                return CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_THUMNAIL_CACHEaee", true);
            case 4:
                return CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_ADVERTISEMENTSFUF7", true);
            case 5:
                return CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_CUSTOM_ITEMS87tU", true);
            case 6:
            default:
                return false;
            case 7:
                return CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_TEMPORARY_FILES35t", true);
            case 8:
                return CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_LOST_DIRECTORIES57", true);
            case 9:
                return CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_LOG_FILES46", true);
            case 10:
                return CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_USB_FILES587f", true);
            case 11:
                return false;
            case 12:
                return CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_WHATSAPP_SENTUFUR", false);
            case 13:
                return CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_WHATSAPP_RECEIVEDJHJH8785", false);
        }
    }
}
