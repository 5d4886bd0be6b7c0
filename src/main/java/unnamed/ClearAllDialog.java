/*
 * The main screen's "clear all" confirmation. Confirming cleans every entry of every listed
 * category, ticked or not, adds the bytes freed to the space saved (KEY_RAM_CLEARED65, a float, as ServiceClean
 * keeps it), empties the list, brings the totals and storage bars up to date (updateTotals) and
 * shows the new total in the drawer header.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenrarel.xcleaner.MainActivity;
import com.fenrarel.xcleaner.R;

import java.util.ArrayList;
import java.util.Collections;

public final class ClearAllDialog extends DialogFragment implements DialogInterface.OnClickListener {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.clear_all_title)
                .setMessage(R.string.clear_all_message)
                .setPositiveButton(R.string.clear_all_confirm, this)
                .setNegativeButton(R.string.button_cancel, null)
                .create();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = (MainActivity) requireActivity();
        TicketAdapter adapter = (TicketAdapter) activity.ticketList.getAdapter();
        // Nothing is listed before the first scan has set an adapter.
        if (adapter == null) {
            return;
        }
        ArrayList items = adapter.items;
        long freed = 0;
        for (Object category : items) {
            for (JunkItem item : ((JunkCategory) category).items) {
                // Every listed entry goes, whatever a category's screen left unticked.
                item.selected = true;
                if (item.childSelections != null) {
                    Collections.fill(item.childSelections, true);
                }
                freed += item.clean(activity);
            }
        }
        float saved = CleanerPreferences.preferences.getFloat("KEY_RAM_CLEARED65", 0.0f) + freed;
        CleanerPreferences.preferences.edit().putFloat("KEY_RAM_CLEARED65", saved).apply();
        items.clear();
        adapter.notifyDataSetChanged();
        new MainUiRunnable(activity, 1).run();
        activity.updateTotals(adapter);
        activity.spaceSavedView.setVisibility(View.VISIBLE);
        activity.spaceSavedView.setText(AdUtils.formatSize((long) saved));
        activity.spaceSavedSummaryView.setText(R.string.space_saved);
    }
}
