/*
 * Rows of CleanChildrenActivity for a category whose one entry groups its files: a row a child file
 * of item, with the file's name, its size and a check box bound to the child's entry in
 * childSelections. A change of the check box calls refreshClearButtonState.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrarel.xcleaner.CleanChildrenActivity;
import com.fenrarel.xcleaner.R;

import java.io.File;

public final class JunkChildAdapter extends RecyclerView.Adapter<JunkRowHolder> {
    public final CleanChildrenActivity activity;
    public final JunkItem item;

    public JunkChildAdapter(CleanChildrenActivity activity, JunkItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final int getItemCount() {
        return item.children.size();
    }

    @Override
    public final JunkRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JunkRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_clean_child, parent, false));
    }

    @Override
    public final void onBindViewHolder(final JunkRowHolder holder, int position) {
        File child = item.children.get(position);
        holder.nameView.setText(child.getName());
        holder.sizeView.setText(AdUtils.formatSize(JunkItem.sizeOf(child)));
        // The listener of the row's previous child goes before the box shows this child.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked((Boolean) item.childSelections.get(position));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.childSelections.set(holder.getAdapterPosition(), isChecked);
                activity.refreshClearButtonState();
            }
        });
    }
}
