/*
 * The custom clean items the user adds on CustomCleanItemActivity: a name, a folder and the
 * package of an app (or none). They are kept as a JSON list in CleanerPreferences' store.
 */
package com.fenrarel.xcleaner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CleanerPreferences;

public final class ScannerRegistry {

    public static final String KEY_CUSTOM_CLEAN_ITEMS = "KEY_CUSTOM_CLEAN_ITEMS";

    public ScannerRegistry(CleanerPreferences preferences) {
    }

    /**
     * The stored items, each an object with name, path and packageName ("" for none).
     */
    public synchronized JSONArray getCustomScanners() {
        try {
            return new JSONArray(CleanerPreferences.preferences.getString(KEY_CUSTOM_CLEAN_ITEMS, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public synchronized void addCustomScanner(String name, String path, String packageName) {
        JSONArray items = getCustomScanners();
        try {
            JSONObject item = new JSONObject();
            item.put("name", name);
            item.put("path", path);
            item.put("packageName", packageName == null ? "" : packageName);
            items.put(item);
        } catch (JSONException e) {
            return;
        }
        CleanerPreferences.preferences.edit().putString(KEY_CUSTOM_CLEAN_ITEMS, items.toString()).apply();
    }

    /**
     * Removes every stored item with this name, path and package.
     */
    public synchronized void removeCustomScanner(String name, String path, String packageName) {
        JSONArray items = getCustomScanners();
        JSONArray kept = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null || !item.optString("name").equals(name) || !item.optString("path").equals(path)
                    || !item.optString("packageName").equals(packageName == null ? "" : packageName)) {
                kept.put(item);
            }
        }
        CleanerPreferences.preferences.edit().putString(KEY_CUSTOM_CLEAN_ITEMS, kept.toString()).apply();
    }
}
