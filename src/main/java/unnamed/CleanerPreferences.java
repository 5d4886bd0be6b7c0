/*
 * The app's preferences helper: one SharedPreferences store, reached through the static field
 * preferences. It answers whether a junk category is on (keys and defaults as in
 * CleanItemSetting.isEnabled), keeps the exclude list of folders that scans skip, and records that
 * the premium screen has been seen. Premium is never read from the store: billing answers unpaid,
 * so it is false.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

public final class CleanerPreferences {

    public static SharedPreferences preferences;

    public static CleanerPreferences instance;

    public static final String KEY_PREMIUM_SHOWN = "KEY_PREMIUM_SHOWNf76";
    public static final String KEY_EXCLUDE_LIST = "KEY_EXCLUDE_LIST";

    public Context context;

    public CleanerPreferences(int mode) {
    }

    /**
     * The helper of the application that context belongs to (a new application, as each
     * Robolectric test makes, gets its own store).
     */
    public static synchronized CleanerPreferences getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new CleanerPreferences(0);
            instance.context = application;
            preferences = null;
        }
        ensureInitialized();
        return instance;
    }

    /**
     * Opens the store behind preferences, once getInstance has given a context.
     */
    public static synchronized void ensureInitialized() {
        if (preferences == null && instance != null) {
            preferences = instance.context.getSharedPreferences(instance.context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        }
    }

    public static boolean isPremium() {
        return false;
    }

    /**
     * The key of each category id, as CleanItemSetting.isEnabled reads it; null for ids that have
     * none (6 and 11).
     */
    public static String keyFor(int id) {
        switch (id) {
            case 0:
                return "KEY_CLEAN_ITEM_APP_CACHE234";
            case 1:
                return "KEY_CLEAN_ITEM_EMPTY_DIRECTORIES35";
            case 2:
                return "KEY_CLEAN_ITEM_OBSOLETE_APKS57g";
            case 3:
                return "KEY_CLEAN_ITEM_THUMNAIL_CACHEaee";
            case 4:
                return "KEY_CLEAN_ITEM_ADVERTISEMENTSFUF7";
            case 5:
                return "KEY_CLEAN_ITEM_CUSTOM_ITEMS87tU";
            case 7:
                return "KEY_CLEAN_ITEM_TEMPORARY_FILES35t";
            case 8:
                return "KEY_CLEAN_ITEM_LOST_DIRECTORIES57";
            case 9:
                return "KEY_CLEAN_ITEM_LOG_FILES46";
            case 10:
                return "KEY_CLEAN_ITEM_USB_FILES587f";
            case 12:
                return "KEY_CLEAN_ITEM_WHATSAPP_SENTUFUR";
            case 13:
                return "KEY_CLEAN_ITEM_WHATSAPP_RECEIVEDJHJH8785";
            default:
                return null;
        }
    }

    /**
     * Whether category id is on, with defaultValue when nothing is stored for it.
     */
    public static boolean isEnabled(int id, boolean defaultValue) {
        String key = keyFor(id);
        return key != null && preferences.getBoolean(key, defaultValue);
    }

    public static boolean isCleanItemEnabled(int id, boolean defaultValue) {
        return isEnabled(id, defaultValue);
    }

    public static boolean isItemEnabled(int id, boolean defaultValue) {
        return isEnabled(id, defaultValue);
    }

    public static void setItemEnabled(int id, boolean enabled) {
        String key = keyFor(id);
        if (key != null) {
            preferences.edit().putBoolean(key, enabled).apply();
        }
    }

    /**
     * Stores each category's default (VersionUtils.isEnabledByDefault) where nothing is stored
     * yet, so every reader agrees with the switches the settings screens show.
     */
    public static void restoreDefaults() {
        SharedPreferences.Editor editor = preferences.edit();
        for (int id = 0; id <= 13; id++) {
            String key = keyFor(id);
            if (key != null && !preferences.contains(key)) {
                editor.putBoolean(key, VersionUtils.isEnabledByDefault(id));
            }
        }
        editor.apply();
    }

    /**
     * The excluded folders, in the order they were added.
     */
    public static ArrayList getWhitelistItems() {
        ArrayList items = new ArrayList();
        try {
            JSONArray array = new JSONArray(preferences.getString(KEY_EXCLUDE_LIST, "[]"));
            for (int i = 0; i < array.length(); i++) {
                items.add(array.getString(i));
            }
        } catch (JSONException ignored) {
        }
        return items;
    }

    /**
     * Adds path to the exclude list and returns true, or returns false when it is already there.
     */
    public static synchronized boolean isUniqueEntry(String path) {
        ArrayList items = getWhitelistItems();
        if (path == null || items.contains(path)) {
            return false;
        }
        items.add(path);
        preferences.edit().putString(KEY_EXCLUDE_LIST, new JSONArray(items).toString()).apply();
        return true;
    }

    /**
     * The premium screen was closed: later launches go to the main screen.
     */
    public static void onPremiumDismissed() {
        preferences.edit().putBoolean(KEY_PREMIUM_SHOWN, true).apply();
    }

    /**
     * A purchase was asked for on the premium screen; it counts as seen as well.
     */
    public static void onPremiumRequested() {
        preferences.edit().putBoolean(KEY_PREMIUM_SHOWN, true).apply();
    }
}
