/*
 * A scan preference item (label, icon and category id, as CleanItemSetting is for auto-clean
 * items), and the default on/off state of each category id.
 */
package unnamed;

import android.app.Activity;

public final class VersionUtils {

    public final String label;
    public final int index;
    public final int type;
    public final CleanerPreferences preferences;

    public VersionUtils(Activity activity, String label, int index, int type) {
        this.label = label;
        this.index = index;
        this.type = type;
        this.preferences = CleanerPreferences.getInstance(activity);
    }

    public final boolean isEnabled() {
        return CleanerPreferences.isEnabled(this.type, isEnabledByDefault(this.type));
    }

    /**
     * The defaults of CleanItemSetting.isEnabled: WhatsApp items (12, 13) and ids without a key
     * (6, 11) are off, the others on.
     */
    public static boolean isEnabledByDefault(int id) {
        return CleanerPreferences.keyFor(id) != null && id != 12 && id != 13;
    }

    public static boolean itemDefault(int id) {
        return isEnabledByDefault(id);
    }
}
