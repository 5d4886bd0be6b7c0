/*
 * The main screen's scan, started by MainActivity.startScan: the category scans and the storage
 * measurement run off the UI thread (both post their view work back to it), then the
 * pull-to-refresh spinner stops and back navigation is allowed again.
 */
package unnamed;

import android.os.AsyncTask;

import com.fenrarel.xcleaner.JunkCleaner;
import com.fenrarel.xcleaner.MainActivity;

import java.util.ArrayList;

public final class ScanTask extends AsyncTask<Void, Void, Void> {
    public final MainActivity activity;

    public ScanTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * A scan starts from an empty list, which the application's cache then follows; the spinner
     * shows while it runs.
     */
    @Override
    public final void onPreExecute() {
        activity.cleanItems = new ArrayList();
        ((JunkCleaner) activity.getApplication()).cachedItems = activity.cleanItems;
        activity.swipeRefresh.setRefreshing(true);
    }

    @Override
    public final Void doInBackground(Void... params) {
        MainActivity.scanCleanableItems(activity);
        // The application keeps the cleanable total as well, as updateTotals does, for
        // startScan's restore and the bars onCreate draws.
        ((JunkCleaner) activity.getApplication()).cleanableBytes = activity.cleanableBytes;
        ((JunkCleaner) activity.getApplication()).cleanableSizeText = activity.cleanableSizeText;
        // As in updateTotals, the minimum-width bump applies only when something is cleanable.
        activity.updateStorageStats(activity.cleanableTotal > 0);
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        activity.swipeRefresh.setRefreshing(false);
        activity.allowBack = true;
    }
}
