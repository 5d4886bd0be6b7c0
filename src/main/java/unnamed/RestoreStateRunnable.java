/*
 * Posted by MainActivity.startScan when it restored the last results from the application
 * instead of scanning: the list shows them (or the empty view), the storage texts and bars show
 * the restored values, and the spinner stops and back navigation is allowed again, as after a
 * scan.
 */
package unnamed;

import com.fenrarel.xcleaner.MainActivity;

public final class RestoreStateRunnable implements Runnable {
    public final MainActivity activity;

    public RestoreStateRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.ticketList.setAdapter(new TicketAdapter(activity, activity.cleanItems));
        new MainUiRunnable(activity, activity.cleanItems.isEmpty() ? 1 : 0).run();
        new MainUiRunnable(activity, 2).run();
        activity.swipeRefresh.setRefreshing(false);
        activity.allowBack = true;
    }
}
