package unnamed;

import android.os.AsyncTask;

import com.fenrarel.xcleaner.PremiumActivity;
import com.fenrarel.xcleaner.ServiceClean;

/**
 * Background work of two owners, told apart by mode: 0 the premium screen's junk scan
 * (PremiumActivity), 1 the automatic clean of ServiceClean, which stops the service when done.
 */
public final class CleanAsyncTask extends AsyncTask<Void, Void, Void> {
    public final int mode;
    public final Object owner;

    public CleanAsyncTask(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final Void doInBackground(Void... params) {
        switch (mode) {
            case 0: {
                // Fills the list the application holds as cachedItems.
                PremiumActivity premiumActivity = (PremiumActivity) owner;
                premiumActivity.junkItems.addAll(PremiumActivity.scanJunkItems(premiumActivity));
                return null;
            }
            default: {
                ServiceClean.performClean((ServiceClean) owner);
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Void result) {
        if (mode == 0) {
            // PremiumUpdateTask 4 starts the chain that shows what was found: 4, 3, then 0 and 2,
            // then 1.
            PremiumActivity premiumActivity = (PremiumActivity) owner;
            premiumActivity.handler.post(premiumActivity.taskQuinary);
        }
        if (mode == 1) {
            // DispatchRunnable case 7 stops the service.
            ServiceClean service = (ServiceClean) owner;
            service.handler.post(service.cleanupTask);
        }
    }
}
