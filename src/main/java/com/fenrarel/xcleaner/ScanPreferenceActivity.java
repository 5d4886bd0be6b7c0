/*
 * First-run screen that holds ScanPreferenceActivityFragment: the user picks the categories to
 * scan and starts the first scan from there.
 */
package com.fenrarel.xcleaner;

import android.os.Bundle;

import unnamed.BaseActivity;

public class ScanPreferenceActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_preference);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new ScanPreferenceActivityFragment())
                    .commitNow();
        }
    }
}
