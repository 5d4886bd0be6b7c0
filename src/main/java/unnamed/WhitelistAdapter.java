/*
 * Rows of the exclude list: one folder path a row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrarel.xcleaner.R;

import java.util.ArrayList;

/**
 * Shows each entry of items as one row whose whole view is the inflated fragment_whitelist layout;
 * items is read at bind time, so changes to the list appear only once the adapter is notified.
 */
public final class WhitelistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList items;

    public WhitelistAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty anonymous subclass exists because RecyclerView.ViewHolder is abstract; it
        // keeps no view references, since onBindViewHolder casts itemView itself to TextView,
        // which needs the layout's root to be a TextView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_whitelist, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
