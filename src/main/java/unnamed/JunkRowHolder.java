/*
 * A row of JunkItemAdapter and JunkChildAdapter: name, size and check box.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrarel.xcleaner.R;

public final class JunkRowHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView sizeView;
    public final CheckBox checkBox;

    /**
     * The views are looked up once, when the row is created, so binding a recycled row only sets
     * its text and check box; the ids come from row_clean_child, which both adapters inflate.
     */
    public JunkRowHolder(View view) {
        super(view);
        nameView = view.findViewById(R.id.tv_child_name);
        sizeView = view.findViewById(R.id.tv_child_size);
        checkBox = view.findViewById(R.id.cb_child_select);
    }
}
