/*
 * Posted by MainActivity.scanCleanableItems after it added category to the list the adapter
 * shows: the adapter redraws, so the new card appears. index is the caller's number for the post
 * and plays no part.
 */
package unnamed;

public class AddCategoryRunnable implements Runnable {
    public final TicketAdapter adapter;

    public AddCategoryRunnable(TicketAdapter adapter, JunkCategory category, int index) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.notifyDataSetChanged();
    }
}
