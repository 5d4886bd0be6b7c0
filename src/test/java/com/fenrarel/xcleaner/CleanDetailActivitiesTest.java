/*
 * Covers the two detail screens that show scanned categories as tabs. setUp writes two app-cache
 * files under Android/data and one .tmp download, then fills app.cachedItems with an app-cache
 * category and a temporary-files category, as a main-screen scan would. The first test checks
 * CleanDetail1Activity's tabs, the type 7 page and its links to CleanChildrenActivity and
 * settings; the second checks that CleanDetail2Activity gives each app a tab and that cleaning
 * from one page deletes only that app's cache.
 */
package com.fenrarel.xcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;

import unnamed.CleanerPreferences;
import unnamed.JunkCategory;

@RunWith(RobolectricTestRunner.class)
public class CleanDetailActivitiesTest {

    private JunkCleaner app;
    private File appCache;
    private File otherCache;

    @After
    public void tearDown() {
        // An executor set through overrideExecutor is static, so resetting here keeps the second
        // test's inline executor from reaching later tests.
        ShadowPausedAsyncTask.reset();
    }

    @Before
    public void setUp() throws IOException {
        app = (JunkCleaner) RuntimeEnvironment.getApplication();
        CleanerPreferences prefs = CleanerPreferences.getInstance(app);
        appCache = TestStorage.junk("Android/data/com.example.app/cache/c1.bin", 100);
        otherCache = TestStorage.junk("Android/data/com.example.other/cache/c2.bin", 50);
        TestStorage.junk("Download/a.tmp", 10);
        // What a scan of the main screen leaves behind.
        app.cachedItems.clear();
        app.cachedItems.add(JunkCategory.scanAppCache(prefs, app));
        // The pattern list holds only ".tmp", which matches a.tmp and neither cache file; 7 is the
        // type the first test later finds the page and the started intent by.
        java.util.ArrayList<String> tmp = new java.util.ArrayList<String>();
        tmp.add(".tmp");
        app.cachedItems.add(JunkCategory.scanByPatterns(prefs, app, tmp, R.string.auto_clean_item_temporary_files, R.drawable.temp_ic, 7, R.string.item_temporary_files_summary));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void detail1ShowsATabACategoryAndCleansOneInCleanChildren() {
        // child_index 1 picks the second category, so the pager opens on the temporary-files tab
        // at index 1.
        Intent intent = new Intent(app, CleanDetail1Activity.class).putExtra("child_index", 1);
        CleanDetail1Activity activity = Robolectric.buildActivity(CleanDetail1Activity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("App cache", tabs.getTabAt(0).getText().toString());
        assertEquals("Temporary files", tabs.getTabAt(1).getText().toString());
        ViewPager pager = activity.findViewById(R.id.container);
        assertEquals(1, pager.getCurrentItem());

        View page = null;
        // The pager can keep fragments for neighbouring pages, so the page is found by its
        // fragment_type argument rather than by position.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("fragment_type") == 7) {
                page = f.getView();
            }
        }
        assertEquals("Temporary files", text(page, R.id.tv_header));
        // "1 item" because a.tmp is the only file the pattern matches.
        assertEquals("1 item", text(page, R.id.tv_summary2));
        page.findViewById(R.id.lin_item_button).performClick();
        Intent started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanChildrenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("fragment_type", -1));

        // Choosing settings starts SettingsActivity and also finishes this screen.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detail2ShowsATabAnAppAndCleansThatAppOnly() {
        // parent_type 0 picks the app-cache category, whose title becomes the action bar title;
        // each of its two apps gets a tab.
        Intent intent = new Intent(app, CleanDetail2Activity.class).putExtra("parent_type", 0);
        CleanDetail2Activity activity = Robolectric.buildActivity(CleanDetail2Activity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("App cache", activity.getSupportActionBar().getTitle().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(tabs.getTabAt(0).getText().toString(), text(page, R.id.tv_header));
        assertTrue(text(page, R.id.tv_summary3).startsWith("Packagename: com.example."));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_summary3).getVisibility());
        // The test does not fix which app comes first, so it records whether page 0 shows
        // com.example.app and checks the deletion against that.
        boolean firstIsApp = text(page, R.id.tv_summary3).equals("Packagename: com.example.app");

        page.findViewById(R.id.lin_item_button).performClick();
        Intent started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanChildrenActivity.class.getName(), started.getComponent().getClassName());
        // From here AsyncTasks run inline, so the child screen's loading and the clear finish
        // inside the calls that start them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        CleanChildrenActivity children = Robolectric.buildActivity(CleanChildrenActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, children.recyclerView.getAdapter().getItemCount());
        children.clearButton.performClick();

        // Exactly one cache file must be gone: appCache when page 0 was its app, otherCache
        // otherwise.
        assertEquals(firstIsApp, !appCache.exists());
        assertEquals(firstIsApp, otherCache.exists());
    }
}
