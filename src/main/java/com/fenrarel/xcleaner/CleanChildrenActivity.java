/*
 * Shows the entries of one junk category and lets the user choose which to clear. onCreate finds
 * the category whose type matches the fragment_type extra in the application's cachedItems. It
 * then chooses between a flat item list and a child-selection list based on that type, and starts
 * a LoadChildrenTask. Selection is kept either in each JunkItem's selected flag or in Boolean
 * childSelections lists. selectAll, deselectAll and refreshClearButtonState keep the clear button,
 * the allUnselected flag and the menu title consistent with that selection. The shared handler
 * runs periodicUpdater only while the activity is resumed.
 */
package com.fenrarel.xcleaner;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.ClearClickListener;
import unnamed.DispatchRunnable;
import unnamed.JunkCategory;
import unnamed.JunkChildAdapter;
import unnamed.JunkItem;
import unnamed.JunkItemAdapter;
import unnamed.LoadChildrenTask;

public class CleanChildrenActivity extends BaseActivity {
    public static boolean sPendingRefresh = false;
    public LinearLayout clearButton;
    public Menu menu;
    public RecyclerView recyclerView;
    public JunkCategory selectedCategory;
    /**
     * True after deselectAll and false after a successful selectAll. It decides which action the
     * toggle menu entry performs next and which title it shows.
     */
    public boolean allUnselected = false;
    /**
     * Set in onCreate from fragmentType. It decides which adapter class the select and deselect
     * methods cast to.
     */
    public boolean isSimpleList = true;
    public final Handler handler = new Handler();
    public int fragmentType = 0;
    public boolean isLoading = false;
    /**
     * When true, finish raises the static MainActivity.adapterDirty flag.
     */
    public boolean mainNeedsRefresh = false;
    public final DispatchRunnable periodicUpdater = new DispatchRunnable(this, 2);

    @Override
    public final void finish() {
        // The flag is cleared first, so a second finish call does not raise
        // MainActivity.adapterDirty again.
        if (mainNeedsRefresh) {
            mainNeedsRefresh = false;
            try {
                MainActivity.adapterDirty = true;
            } catch (Exception ignored) {
            }
        }
        super.finish();
        overridePendingTransition(R.anim.activity_static, R.anim.activity_exit);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_children);
        setupMainView(R.id.main_content);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        try {
            fragmentType = getIntent().getIntExtra("fragment_type", 0);
            // The loop has no break, so if several cached categories share the type, the last one
            // wins. Any failure here, such as the application not being a JunkCleaner, closes the
            // screen.
            for (int i = 0; i < ((JunkCleaner) getApplication()).cachedItems.size(); i++) {
                if (((JunkCategory) ((JunkCleaner) getApplication()).cachedItems.get(i)).type == fragmentType) {
                    selectedCategory = (JunkCategory) ((JunkCleaner) getApplication()).cachedItems.get(i);
                }
            }
        } catch (Throwable t) {
            finish();
            return;
        }
        // No cached category has this type, so there is nothing to show.
        if (selectedCategory == null) {
            finish();
            return;
        }
        getSupportActionBar().setTitle(selectedCategory.title);
        // Types 0, 2 and 4 use a flat JunkItemAdapter. Any other type, for example fragment_type
        // 3, makes isSimpleList false, and the list is expected to hold a JunkChildAdapter.
        isSimpleList = fragmentType == 0 || fragmentType == 2 || fragmentType == 4;
        clearButton = findViewById(R.id.button_bs_clear);
        View rv = findViewById(R.id.rv_bs_list);
        // If the view is not a RecyclerView, recyclerView stays null and no loading task starts.
        if (rv instanceof RecyclerView) {
            Context context = rv.getContext();
            recyclerView = (RecyclerView) rv;
            recyclerView.setLayoutManager(new ViewUtils.WrapContentLinearLayoutManager(context));
            try {
                new LoadChildrenTask(this).execute(new Void[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        clearButton.setOnClickListener(new ClearClickListener(this));
        finishSetup();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.clean_children, menu);
        this.menu = menu;
        // If the list adapter is not attached yet, selectAll returns without updating the title.
        // That is why updateSelectMenuTitle is called here as well, to label the entry from the
        // current allUnselected value.
        selectAll();
        updateSelectMenuTitle();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The entry is a toggle: after deselectAll, allUnselected is true, so the next tap selects
        // everything, and the reverse. Returning true consumes the event.
        if (itemId == R.id.action_select_unselect) {
            if (allUnselected) {
                selectAll();
            } else {
                deselectAll();
            }
            return true;
        } else if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // This is paired with onResume: periodicUpdater is queued only while the activity is
        // resumed, so removing it here drops any pending run.
        handler.removeCallbacks(periodicUpdater);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first run happens 1000 ms after each resume.
        handler.postDelayed(periodicUpdater, 1000);
    }

    public final void selectAll() {
        try {
            // Does nothing until an adapter is attached. The adapter cast must match isSimpleList;
            // a mismatch, or any other exception in this block, is silently swallowed.
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                if (selectedCategory.items != null) {
                    if (isSimpleList) {
                        JunkItemAdapter adapter = (JunkItemAdapter) recyclerView.getAdapter();
                        if (adapter.items != null) {
                            for (int i = 0; i < adapter.items.size(); i++) {
                                ((JunkItem) adapter.items.get(i)).selected = true;
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        JunkChildAdapter adapter = (JunkChildAdapter) recyclerView.getAdapter();
                        if (adapter.item.childSelections != null) {
                            for (int i = 0; i < adapter.item.childSelections.size(); i++) {
                                adapter.item.childSelections.set(i, true);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // The clear button is enabled only when the category has items, but
                    // allUnselected is reset whenever an adapter exists.
                    clearButton.setEnabled(true);
                }
                allUnselected = false;
                updateSelectMenuTitle();
            }
        } catch (Exception ignored) {
        }
    }

    public final void deselectAll() {
        // Mirrors selectAll, but recyclerView and its adapter are not null-checked here, so
        // callers need the list already set up.
        if (selectedCategory.items != null) {
            if (isSimpleList) {
                JunkItemAdapter adapter = (JunkItemAdapter) recyclerView.getAdapter();
                if (adapter.items != null) {
                    for (int i = 0; i < adapter.items.size(); i++) {
                        ((JunkItem) adapter.items.get(i)).selected = false;
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                JunkChildAdapter adapter = (JunkChildAdapter) recyclerView.getAdapter();
                if (adapter.item.childSelections != null) {
                    for (int i = 0; i < adapter.item.childSelections.size(); i++) {
                        adapter.item.childSelections.set(i, false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            clearButton.setEnabled(false);
        }
        allUnselected = true;
        updateSelectMenuTitle();
    }

    /**
     * Enables the clear button if at least one entry is selected, stopping at the first selected
     * one found. Flat lists read each JunkItem's selected flag; otherwise only the first item's
     * childSelections are scanned, so items must be non-empty.
     */
    public final void refreshClearButtonState() {
        boolean hasSelection = false;
        if (isSimpleList) {
            for (int i = 0; i < selectedCategory.items.size(); i++) {
                if (selectedCategory.items.get(i).selected) {
                    hasSelection = true;
                    break;
                }
            }
        } else {
            ArrayList childSelections = selectedCategory.items.get(0).childSelections;
            for (int i = 0; i < childSelections.size(); i++) {
                if ((Boolean) childSelections.get(i)) {
                    hasSelection = true;
                    break;
                }
            }
        }
        clearButton.setEnabled(hasSelection);
    }

    public final void updateSelectMenuTitle() {
        // Requires menu, which is set only in onCreateOptionsMenu. The title names what the next
        // tap will do: when everything is unselected, it offers select all.
        MenuItem selectItem = menu.findItem(R.id.action_select_unselect);
        if (allUnselected) {
            selectItem.setTitle(R.string.menu_select_all);
        } else {
            selectItem.setTitle(R.string.menu_unselect_all);
        }
    }
}
