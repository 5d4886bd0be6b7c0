package com.fenrarel.xcleaner;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void opensWithGenericAndSpecificTabs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Generic", tabs.getTabAt(0).getText().toString());
        assertEquals("App specific", tabs.getTabAt(1).getText().toString());
        assertEquals("Settings", activity.getSupportActionBar().getTitle().toString());
    }
}
