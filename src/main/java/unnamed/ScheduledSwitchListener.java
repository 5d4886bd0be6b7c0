/*
 * Each change is written to the shared CleanerPreferences store under one boolean key chosen by
 * index, and apply updates the in-memory value at once before the disk write. For the junk and
 * storage triggers the write comes before the application's scheduler helper is asked to update,
 * so any read of the key during that update already sees the new state.
 */
package unnamed;

import android.widget.CompoundButton;

import com.fenrarel.xcleaner.JunkCleaner;
import com.fenrarel.xcleaner.ScheduledCleanupActivity;

/**
 * Stores a trigger switch: 0 junk size (KEY_JUNK_CLEAN42), 1 storage level
 * (KEY_STORAGE_CLEAN676u), 2 clean at reboot (KEY_REBOOT_CLEAN35) on ScheduledCleanupActivity,
 * 3 the notifications switch of Settings2Activity (KEY_NOTIFY_CLEAN35r). The junk and storage
 * switches set or cancel their alarm at once.
 */
public final class ScheduledSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Typed as Object because it is not always the same activity; only indexes 0 and 1 cast it, so
     * the reboot and notification cases never touch it.
     */
    public final Object owner;
    public final int index;

    public ScheduledSwitchListener(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (index) {
            case 0: {
                ScheduledCleanupActivity activity = (ScheduledCleanupActivity) owner;
                CleanerPreferences.preferences.edit().putBoolean("KEY_JUNK_CLEAN42", isChecked).apply();
                ((JunkCleaner) activity.getApplication()).getAppHelper().updateJunkCheck();
                return;
            }
            case 1: {
                ScheduledCleanupActivity activity = (ScheduledCleanupActivity) owner;
                CleanerPreferences.preferences.edit().putBoolean("KEY_STORAGE_CLEAN676u", isChecked).apply();
                ((JunkCleaner) activity.getApplication()).getAppHelper().updateStorageCheck();
                return;
            }
            case 2: {
                CleanerPreferences.preferences.edit().putBoolean("KEY_REBOOT_CLEAN35", isChecked).apply();
                return;
            }
            default: {
                CleanerPreferences.preferences.edit().putBoolean("KEY_NOTIFY_CLEAN35r", isChecked).apply();
            }
        }
    }
}
