/*
 * Shows a list screen with an up button. onCreate inflates the layout, installs the toolbar as the
 * action bar, gives the list a ViewUtils$WrapContentLinearLayoutManager and starts a
 * CleanItemsTask bound to this activity, which runs after onCreate returns. Leaving through the up
 * button or finish plays the exit transition.
 */
package com.fenrarel.xcleaner;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.BaseActivity;
import unnamed.CleanItemsTask;

public class AutoCleanItemsActivity extends BaseActivity {
    public RecyclerView recyclerView;

    @Override
    public final void finish() {
        super.finish();
        // This must run after super.finish so that the static/exit animation pair replaces the
        // default close animation.
        overridePendingTransition(R.anim.activity_static, R.anim.activity_exit);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_clean_items);
        setupMainView(R.id.main_view);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        View rv = findViewById(R.id.rv_bs_list);
        // If the view is not a RecyclerView, the recyclerView field stays null and no task is
        // started, but setup still completes below.
        if (rv instanceof RecyclerView) {
            Context context = rv.getContext();
            recyclerView = (RecyclerView) rv;
            recyclerView.setLayoutManager(new ViewUtils.WrapContentLinearLayoutManager(context));
            try {
                new CleanItemsTask(this).execute(new Void[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finishSetup();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
