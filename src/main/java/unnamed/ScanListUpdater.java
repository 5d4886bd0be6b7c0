/*
 * Runs on the UI thread after CleanItemsTask (mode 1) has made the scan preference rows: shows
 * them in ScanPreferenceSettingsActivity's list.
 */
package unnamed;

import com.fenrarel.xcleaner.ScanPreferenceSettingsActivity;

public final class ScanListUpdater implements Runnable {

    public final CleanItemsTask task;

    public ScanListUpdater(CleanItemsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ScanPreferenceSettingsActivity activity = (ScanPreferenceSettingsActivity) task.owner;
        activity.itemsList.setAdapter(new CleanItemsAdapter(task.items));
    }
}
