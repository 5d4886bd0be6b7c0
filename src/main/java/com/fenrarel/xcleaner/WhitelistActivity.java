/*
 * Hosts the exclude-list screen: it sets up the toolbar with a title and an up arrow and, on first
 * creation only, places a one-column WhitelistFragment into the container.
 */
package com.fenrarel.xcleaner;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import unnamed.BaseActivity;

public class WhitelistActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whitelist_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(R.string.title_exclude);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After recreation the fragment manager restores the existing fragment, so adding one
        // again would put a second copy on screen.
        if (savedInstanceState == null) {

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new WhitelistFragment();
            Bundle args = new Bundle();
            // The fragment reads this key in onCreate, and a value of 1 selects the linear layout.
            args.putInt("column-count", 1);
            fragment.setArguments(args);
            // commitNow attaches the fragment before finishSetup runs.
            transaction.replace(R.id.container, fragment).commitNow();
        }

        finishSetup();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {

            finish();
        }

        // Every item is reported as handled, and the superclass is never called.
        return true;
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_static, R.anim.activity_exit);
    }
}
