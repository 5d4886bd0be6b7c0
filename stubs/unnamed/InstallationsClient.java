/*
 * Stand-in for Firebase Installations: the installation id, made once and kept in shared
 * preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class InstallationsClient {
    public final SharedPreferences store;

    public InstallationsClient(Context context) {
        this.store = context.getSharedPreferences("xcleaner_firebase_installation", Context.MODE_PRIVATE);
    }

    public PendingTask fetchId() {
        String id = store.getString("fid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            store.edit().putString("fid", id).apply();
        }
        return TaskUtils.forResult(id);
    }
}
