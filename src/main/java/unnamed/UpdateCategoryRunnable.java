/*
 * Posted by MainActivity.scanCleanableItems after it added category to the list the adapter
 * shows; it does what AddCategoryRunnable does: the adapter redraws.
 */
package unnamed;

public final class UpdateCategoryRunnable extends AddCategoryRunnable {

    public UpdateCategoryRunnable(TicketAdapter adapter, JunkCategory category, int index) {
        super(adapter, category, index);
    }
}
