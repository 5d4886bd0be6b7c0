/*
 * Fills the list of CleanChildrenActivity from its selectedCategory: types 0, 2 and 4 (isSimpleList)
 * show one row an entry through a JunkItemAdapter over a copy of the category's items, the others one
 * row a file of the category's first entry through a JunkChildAdapter. An intent with a "bundle"
 * (one entry's page of CleanDetail2Activity) lists that bundle's child_index entry alone. isLoading
 * is true meanwhile.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.fenrarel.xcleaner.CleanChildrenActivity;

import java.util.ArrayList;

public class LoadChildrenTask extends AsyncTask<Void, Void, Void> {
    public final CleanChildrenActivity activity;
    public final ArrayList items = new ArrayList();

    public LoadChildrenTask(CleanChildrenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        activity.isLoading = true;
    }

    @Override
    public final Void doInBackground(Void... params) {
        Bundle bundle = activity.getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            items.add(activity.selectedCategory.items.get(bundle.getInt("child_index")));
        } else {
            items.addAll(activity.selectedCategory.items);
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        activity.isLoading = false;
        if (items.isEmpty()) {
            activity.finish();
            return;
        }
        if (activity.isSimpleList) {
            activity.recyclerView.setAdapter(new JunkItemAdapter(activity, items));
        } else {
            activity.recyclerView.setAdapter(new JunkChildAdapter(activity, (JunkItem) items.get(0)));
        }
        activity.refreshClearButtonState();
    }
}
