/*
 * Run by MainActivity once its window has been laid out for the first time: starts the scan,
 * which restores the last results when the application still holds them. id is the caller's
 * number for the task (the main screen posts 1) and plays no part.
 */
package unnamed;

import com.fenrarel.xcleaner.MainActivity;

public final class LayoutRunnable implements Runnable {
    public final MainActivity activity;

    public LayoutRunnable(MainActivity activity, int id) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startScan(false);
    }
}
