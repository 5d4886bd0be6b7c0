package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenrarel.xcleaner.AutoCleanItemsActivity;
import com.fenrarel.xcleaner.JunkCleaner;
import com.fenrarel.xcleaner.R;
import com.fenrarel.xcleaner.ScheduledCleanupActivity;

/**
 * Rows of ScheduledCleanupActivity: 0 opens the auto-clean items, 1 toggles clean at reboot,
 * 2 and 3 choose the junk size or storage level (stored as an index into junk_percentage_values
 * or storage_percentage_values) and turn that trigger on, 4 activates the schedule and closes.
 */
public final class ScheduledClickListener implements View.OnClickListener {
    public final ScheduledCleanupActivity activity;
    public final int index;

    public ScheduledClickListener(ScheduledCleanupActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        final ScheduledCleanupActivity activity = this.activity;
        switch (index) {
            case 0: {
                activity.startActivity(new Intent(activity, AutoCleanItemsActivity.class));
                return;
            }
            case 1: {
                activity.cleanAtRebootSwitch.toggle();
                return;
            }
            case 2: {
                String[] values = activity.getResources().getStringArray(R.array.junk_percentage_values);
                String[] labels = new String[values.length];
                for (int i = 0; i < values.length; i++) {
                    // ReceiverJunkClean's threshold for the level.
                    labels[i] = AdUtils.formatSize(Long.parseLong(values[i]) * 1000 * 1000 * 8);
                }
                chooseLevel(R.string.sched_junk_level, labels, "KEY_JUNK_CLEAN_LEVEL53fd", 2);
                return;
            }
            case 3: {
                String[] values = activity.getResources().getStringArray(R.array.storage_percentage_values);
                String[] labels = new String[values.length];
                for (int i = 0; i < values.length; i++) {
                    labels[i] = values[i] + "%";
                }
                chooseLevel(R.string.sched_storage_level, labels, "KEY_STORAGE_CLEAN_LEVEL35f", 3);
                return;
            }
            default: {
                CleanScheduler cleanScheduler = ((JunkCleaner) activity.getApplication()).getAppHelper();
                cleanScheduler.updatePeriodicClean();
                cleanScheduler.updateJunkCheck();
                cleanScheduler.updateStorageCheck();
                activity.finish();
            }
        }
    }

    /**
     * Shows the levels with the stored one checked; a choice is stored and turns the row's switch
     * on (its listener stores the trigger and sets the alarm).
     */
    public final void chooseLevel(int title, String[] labels, final String key, int defaultLevel) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(labels, CleanerPreferences.preferences.getInt(key, defaultLevel),
                        (dialog, which) -> {
                            CleanerPreferences.preferences.edit().putInt(key, which).apply();
                            if (index == 2) {
                                activity.junkExceedsSwitch.setChecked(true);
                            } else {
                                activity.storagePercentageSwitch.setChecked(true);
                            }
                            dialog.dismiss();
                        })
                .show();
    }
}
