/*
 * Saves the chosen interval and has the application's helper reschedule the periodic clean at
 * once, on every selection, including the one a spinner reports when it is first set up.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fenrarel.xcleaner.JunkCleaner;
import com.fenrarel.xcleaner.ScheduledCleanupActivity;

/**
 * Stores the periodic spinner's position in KEY_PERIODIC_INTERVAL46 (0 is off) and sets or
 * cancels the periodic alarm.
 */
public final class PeriodicSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ScheduledCleanupActivity activity;

    public PeriodicSelectionListener(ScheduledCleanupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // apply updates the in-memory preferences before writing to disk in the background, so a
        // read made straight after by the rescheduling sees the new position.
        CleanerPreferences.preferences.edit().putInt("KEY_PERIODIC_INTERVAL46", position).apply();
        ((JunkCleaner) activity.getApplication()).getAppHelper().updatePeriodicClean();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
