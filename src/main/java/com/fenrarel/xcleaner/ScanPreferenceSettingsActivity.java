/*
 * Shows the list of scan items. After the layout and toolbar are set up, it gives the RecyclerView
 * a wrap-content linear layout manager and starts a CleanItemsTask bound to this activity, which
 * is left to fill the list. setupMainView and finishSetup from BaseActivity bracket the view
 * setup, and finish plays the exit animation.
 */
package com.fenrarel.xcleaner;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.BaseActivity;
import unnamed.CleanItemsTask;

public class ScanPreferenceSettingsActivity extends BaseActivity {

    public RecyclerView itemsList;

    @Override
    public final void finish() {
        super.finish();
        // This is called after super.finish so that the pending transition applies to this closing
        // activity.
        overridePendingTransition(R.anim.activity_static, R.anim.activity_exit);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_pref_settings_items);

        setupMainView(R.id.main_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        View view = findViewById(R.id.rv_bs_list);
        // If the view is not a RecyclerView, no layout manager is set, itemsList stays null and
        // the task is never started.
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            itemsList = (RecyclerView) view;
            itemsList.setLayoutManager(new ViewUtils.WrapContentLinearLayoutManager(context));

            try {
                // A failure to start the task is only logged, and the screen still completes its
                // setup.
                new CleanItemsTask(this).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finishSetup();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything leaves the options menu empty.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, and the event is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
