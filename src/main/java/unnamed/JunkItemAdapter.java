/*
 * Rows of CleanChildrenActivity for a category listed one entry a row (types 0, 2 and 4): the
 * entry's name, its size and a check box bound to its selected flag. A change of the check box
 * calls refreshClearButtonState.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrarel.xcleaner.CleanChildrenActivity;
import com.fenrarel.xcleaner.R;

import java.util.ArrayList;

public final class JunkItemAdapter extends RecyclerView.Adapter<JunkRowHolder> {
    public final CleanChildrenActivity activity;
    public final ArrayList items;

    public JunkItemAdapter(CleanChildrenActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final JunkRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JunkRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_clean_child, parent, false));
    }

    @Override
    public final void onBindViewHolder(final JunkRowHolder holder, int position) {
        final JunkItem item = (JunkItem) items.get(position);
        holder.nameView.setText(item.name);
        holder.sizeView.setText(AdUtils.formatSize(item.size));
        // The listener of the row's previous entry goes before the box shows this entry.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(item.selected);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.selected = isChecked;
                activity.refreshClearButtonState();
            }
        });
    }
}
