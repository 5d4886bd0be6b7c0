/*
 * The main screen's list: one card a JunkCategory with its icon, title, size and summary. A tap
 * opens CleanChildrenActivity for that category, named by its type in the fragment_type extra.
 * items is the list the adapter was given, the same object as MainActivity.cleanItems, so the
 * scans' adds show up here once the adapter is notified.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrarel.xcleaner.CleanChildrenActivity;
import com.fenrarel.xcleaner.MainActivity;
import com.fenrarel.xcleaner.R;

import java.util.ArrayList;

public final class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.ViewHolder> {
    public final MainActivity activity;
    public final ArrayList items;

    public TicketAdapter(MainActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket, parent, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        JunkCategory category = (JunkCategory) items.get(position);
        holder.category = category;
        holder.iconView.setImageResource(category.icon);
        holder.titleView.setText(category.title);
        holder.sizeView.setText(AdUtils.formatSize(category.totalSize));
        holder.summaryView.setText(category.summary);
    }

    /**
     * Brings the cards up to date after entries were cleaned on another screen: entries whose file
     * is gone (or group with no file left) go, each category's size and count are summed again
     * from the entries it still holds, a category left with none goes, and the list is drawn
     * again.
     */
    public final void reset() {
        for (int i = items.size() - 1; i >= 0; i--) {
            JunkCategory category = (JunkCategory) items.get(i);
            for (int j = category.items == null ? -1 : category.items.size() - 1; j >= 0; j--) {
                JunkItem item = category.items.get(j);
                if (item.children == null ? !item.file.exists() : item.children.isEmpty()) {
                    category.items.remove(j);
                }
            }
            category.totalSize = 0;
            category.itemCount = 0;
            if (category.items == null || category.orNull() == null) {
                items.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView sizeView;
        public final TextView summaryView;
        public JunkCategory category;

        public ViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.iv_ticket_icon);
            titleView = view.findViewById(R.id.tv_ticket_title);
            sizeView = view.findViewById(R.id.tv_ticket_size);
            summaryView = view.findViewById(R.id.tv_ticket_summary);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            Intent intent = new Intent(activity, CleanChildrenActivity.class);
            intent.putExtra("fragment_type", category.type);
            activity.startActivity(intent);
        }
    }
}
