/*
 * Runs on the UI thread after CleanItemsTask has read the exclude list: shows the folders in the
 * fragment's list, or the empty text when there are none.
 */
package unnamed;

import android.view.View;

import com.fenrarel.xcleaner.WhitelistFragment;

public final class WhitelistUpdater implements Runnable {

    public final CleanItemsTask task;

    public WhitelistUpdater(CleanItemsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        WhitelistFragment fragment = (WhitelistFragment) task.owner;
        boolean empty = task.items.isEmpty();
        fragment.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        fragment.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        fragment.recyclerView.setAdapter(new WhitelistAdapter(task.items));
    }
}
