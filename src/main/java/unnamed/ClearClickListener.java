/*
 * Click on CleanChildrenActivity's clear button: deletes the selected entries through JunkItem.clean
 * (for a grouped category, the selected files of its entry), drops what went from the list and from
 * the category, lowers the category's size by the bytes freed and sets mainNeedsRefresh so the main
 * list is recomputed on return. The screen closes when the category has nothing left.
 */
package unnamed;

import android.view.View;

import com.fenrarel.xcleaner.CleanChildrenActivity;

public final class ClearClickListener implements View.OnClickListener {
    public final CleanChildrenActivity activity;

    public ClearClickListener(CleanChildrenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        JunkCategory category = activity.selectedCategory;
        long freed = 0;
        if (activity.isSimpleList) {
            JunkItemAdapter adapter = (JunkItemAdapter) activity.recyclerView.getAdapter();
            for (int i = adapter.items.size() - 1; i >= 0; i--) {
                JunkItem item = (JunkItem) adapter.items.get(i);
                if (item.selected) {
                    freed += item.clean(activity);
                    adapter.items.remove(i);
                    category.items.remove(item);
                    category.itemCount--;
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            JunkChildAdapter adapter = (JunkChildAdapter) activity.recyclerView.getAdapter();
            int before = adapter.item.children.size();
            // clean takes the deleted children out of the entry.
            freed += adapter.item.clean(activity);
            category.itemCount -= before - adapter.item.children.size();
            if (adapter.item.children.isEmpty()) {
                category.items.remove(adapter.item);
            }
            adapter.notifyDataSetChanged();
        }
        category.totalSize -= freed;
        activity.mainNeedsRefresh = true;
        if (category.items.isEmpty()) {
            activity.finish();
        } else {
            activity.refreshClearButtonState();
        }
    }
}
