/*
 * Rows of CleanItemSettings (the scan preference items, the auto-clean items and the earlier
 * settings' CleanItems): the category's icon and a switch with its label, checked as the
 * category's key is stored. A switch stores that key (CleanerPreferences.setItemEnabled), which the scans read.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrarel.xcleaner.R;

import java.util.ArrayList;

public final class CleanItemsAdapter extends RecyclerView.Adapter<CleanItemsAdapter.Holder> {

    public final ArrayList items;

    public CleanItemsAdapter(ArrayList items) {
        this.items = items;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final SwitchCompat itemSwitch;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_item_icon);
            itemSwitch = view.findViewById(R.id.sw_item);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_clean_item_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CleanItemSetting row = (CleanItemSetting) items.get(position);
        holder.icon.setImageResource(row.index);
        holder.itemSwitch.setText(row.label);
        holder.itemSwitch.setOnCheckedChangeListener(null);
        holder.itemSwitch.setChecked(row.isEnabled());
        holder.itemSwitch.setOnCheckedChangeListener(
                (button, checked) -> CleanerPreferences.setItemEnabled(row.type, checked));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
