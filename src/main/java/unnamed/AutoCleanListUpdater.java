/*
 * Runs on the UI thread after CleanItemsTask (mode 0) has made the auto-clean rows: shows them in
 * AutoCleanItemsActivity's list.
 */
package unnamed;

import com.fenrarel.xcleaner.AutoCleanItemsActivity;

public final class AutoCleanListUpdater implements Runnable {

    public final CleanItemsTask task;

    public AutoCleanListUpdater(CleanItemsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        AutoCleanItemsActivity activity = (AutoCleanItemsActivity) task.owner;
        activity.recyclerView.setAdapter(new CleanItemsAdapter(task.items));
    }
}
