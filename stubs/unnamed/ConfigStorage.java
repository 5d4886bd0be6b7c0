/*
 * Stand-in for Firebase Remote Config's metadata client: the settings and the fetch record, kept in
 * shared preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigStorage {
    public final SharedPreferences metadata;

    public ConfigStorage(Context context) {
        this.metadata = context.getSharedPreferences("frc_xcleaner_firebase_settings", Context.MODE_PRIVATE);
    }
}
