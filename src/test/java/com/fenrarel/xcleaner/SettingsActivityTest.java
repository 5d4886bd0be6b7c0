/*
 * Opens SettingsActivity and checks its two tabs and title, then finds the fragment for the first
 * tab through its ARG_INDEX argument. It lays out that fragment's RecyclerView so its rows get
 * view holders, and toggles one category switch. The test then confirms that the stored key and
 * CleanItemChecks both see the change.
 */
package com.fenrarel.xcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.CleanItemChecks;
import unnamed.CleanerPreferences;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void genericTabListsTheCategoriesAndASwitchLeavesOneOutOfTheNextScan() {
        // Set here because this class has no setUp; the background part of the list-loading
        // AsyncTask runs inline, and tearDown resets it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Runs the posted work that fills the fragments' lists.
        ShadowLooper.idleMainLooper();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Generic", tabs.getTabAt(0).getText().toString());
        assertEquals("App specific", tabs.getTabAt(1).getText().toString());
        assertEquals("Settings", activity.getSupportActionBar().getTitle().toString());

        RecyclerView list = null;
        // Fragments of both tabs can be present, so the one whose ARG_INDEX is 0 is picked.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("ARG_INDEX") == 0) {
                list = ((SettingsActivity.PlaceholderFragment) fragment).recyclerView;
            }
        }
        assertEquals(9, list.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns only bound, laid-out holders, so the list is
        // measured and laid out at 1000x3000 first, tall enough to hold row 2.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // Row 2 is the temporary files (category 7), on by default.
        SwitchCompat temporary = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.sw_item);
        assertEquals(activity.getString(R.string.auto_clean_item_temporary_files), temporary.getText().toString());
        assertTrue(temporary.isChecked());
        temporary.performClick();

        // A default of true is passed so that a missing key would fail the check; only a stored
        // false passes.
        assertFalse(CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_TEMPORARY_FILES35t", true));
        assertFalse(CleanItemChecks.isItemEnabled(7, CleanerPreferences.getInstance(activity), 7));
    }
}
