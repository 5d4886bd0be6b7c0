/*
 * The main screen's view work, by mode: 0 shows the list (a scan found something), 1 the empty
 * view (it found nothing), 2 the storage texts and bars from the fields updateStorageStats set,
 * and 3 is the periodic check that onResume posts: checkPendingRefresh, then again a second later
 * (onPause removes it).
 */
package unnamed;

import android.view.View;

import com.fenrarel.xcleaner.MainActivity;

public final class MainUiRunnable implements Runnable {
    public final MainActivity activity;
    public final int mode;

    public MainUiRunnable(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.emptyView.setVisibility(View.GONE);
                activity.ticketList.setVisibility(View.VISIBLE);
                break;
            case 1:
                activity.ticketList.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
                break;
            case 2:
                activity.totalStorageView.setText(activity.totalSizeText);
                activity.usedStorageView.setText(activity.usedSizeText);
                activity.saveStorageView.setText(activity.cleanableSizeText);
                // Paired as onCreate draws them: the used bar ends where the cleanable part
                // begins, and the saved bar under it reaches the full used share.
                activity.usedProgressBar.setProgress((int) activity.cleanablePercent);
                activity.savedProgressBar.setProgress((int) activity.usedPercent);
                break;
            default:
                activity.checkPendingRefresh();
                activity.uiHandler.postDelayed(this, 1000);
                break;
        }
    }
}
