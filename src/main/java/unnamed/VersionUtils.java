/*
 * A scan preference item (a CleanItemSetting, as the auto-clean items are), and the default
 * on/off state of each category id.
 */
package unnamed;

import android.app.Activity;

public final class VersionUtils extends CleanItemSetting {

    public VersionUtils(Activity activity, String label, int index, int type) {
        super(activity, label, index, type);
    }

    /**
     * The defaults of CleanItemSetting.isEnabled: WhatsApp items (12, 13) and ids without a key
     * (6, 11) are off, the others on.
     */
    public static boolean isEnabledByDefault(int id) {
        return CleanerPreferences.keyFor(id) != null && id != 12 && id != 13;
    }
}
