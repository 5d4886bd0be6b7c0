/*
 * Started by DispatchRunnable case 2 when CleanChildrenActivity.sPendingRefresh is set: fills the
 * list again from selectedCategory, as LoadChildrenTask does when the screen opens.
 */
package unnamed;

import com.fenrarel.xcleaner.CleanChildrenActivity;

public final class RefreshChildrenTask extends LoadChildrenTask {

    public RefreshChildrenTask(CleanChildrenActivity activity) {
        super(activity);
    }
}
