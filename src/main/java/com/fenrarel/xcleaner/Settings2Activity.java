/*
 * Builds the settings screen: it binds the row layouts and labels, gives each row a click listener
 * told apart by an integer code, ties the notification switch to its stored flag, and then either
 * shows an interstitial ad or empties the ad area depending on premium state. The language label
 * is found by matching the saved or device language against the code array and reading the name at
 * the same index, so the two string arrays must list languages in the same order. Both the up
 * arrow and back leave through finish, which plays the exit animation.
 */
package com.fenrarel.xcleaner;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import java.util.Locale;

import unnamed.SettingsItemClickListener;
import unnamed.CleanerPreferences;
import unnamed.ScheduledSwitchListener;
import unnamed.BaseActivity;

/*Our app's main Settings window.*/
public class Settings2Activity extends BaseActivity {

    /**
     * Taken from the application object; here it only answers the premium check that decides about
     * ads.
     */
    public CleanerPreferences settings;
    public String[] languageNames, languageCodes;

    public LinearLayout
            scanPreferenceItem,
            scheduledCleanupItem,
            excludeListItem,
            languageItem,
            notificationsItem;

    public TextView
            versionText,
            languageText;

    public SwitchCompat notificationSwitch;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings2);

        setupMainView(R.id.main_view);
        languageNames = getResources().getStringArray(R.array.language);
        languageCodes = getResources().getStringArray(R.array.languageCodes);

        Toolbar tb = findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        scanPreferenceItem = findViewById(R.id.ll_item_scan_preference);

        scheduledCleanupItem = findViewById(R.id.ll_item_scheduled_cleanup);

        excludeListItem = findViewById(R.id.ll_item_exclude_list);

        languageItem = findViewById(R.id.ll_item_language);

        notificationsItem = findViewById(R.id.ll_item_notifications);

        notificationSwitch = findViewById(R.id.sw_notifications);

        versionText = findViewById(R.id.tv_settings_version);

        languageText = findViewById(R.id.tv_item_language);

        settings = ((JunkCleaner) getApplication()).getPrefsHelper();

        // The switch starts checked when the flag was never stored, because the lookup default is
        // true.
        notificationSwitch.setChecked(CleanerPreferences.preferences.getBoolean("KEY_NOTIFY_CLEAN35r", true));

        // The same listener class serves as the switch listener, told apart by its integer code,
        // as with the row listeners below.
        notificationSwitch.setOnCheckedChangeListener(
                new ScheduledSwitchListener(this, 3));

        notificationsItem.setOnClickListener(
                new SettingsItemClickListener(this, 0));

        // The label is the app name followed by a fixed version suffix written into the code.
        versionText.setText(getString(R.string.app_name_x) + " v.1.7.46.216b");

        excludeListItem.setOnClickListener(
                new SettingsItemClickListener(this, 1));

        scanPreferenceItem.setOnClickListener(
                new SettingsItemClickListener(this, 2));

        scheduledCleanupItem.setOnClickListener(
                new SettingsItemClickListener(this, 3));

        languageItem.setOnClickListener(
                new SettingsItemClickListener(this, 4));

        // If no code matches, indexOfLanguage returns 0 and the first name in the array is shown.
        languageText.setText(languageNames[indexOfLanguage(languageCodes)]);

        finishSetup();

        FrameLayout adLayout = findViewById(R.id.adViewContainer);

        // Non-premium users get an interstitial each time this screen is created; for premium
        // users every view in the ad container is removed.
        if (!settings.isPremium()) {

            ((JunkCleaner) getApplication()).showInterstitialAd(this);
        } else {

            adLayout.removeAllViews();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar carries only the up arrow
        // enabled in onCreate.
        return true;
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_static, R.anim.activity_exit);
    }

    /**
     * Reads the saved language choice, falling back to the device locale's language when none is
     * stored. It returns the first index whose code matches ignoring case, so a saved "EN" matches
     * "en". It returns 0 when nothing matches or the array is empty.
     */
    public final int indexOfLanguage(String[] languageCodes) {

        String defaultLanguage = Locale.getDefault().getLanguage();

        String language = PreferenceManager.getDefaultSharedPreferences(this).getString("Locale.Helper.Selected.Language", defaultLanguage);

        for (int i = 0; i < languageCodes.length; i++) {
            if (language.equalsIgnoreCase(languageCodes[i]))
                return i;
        }

        return 0;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {

            // Up closes the screen, and the item is still passed to the superclass afterwards.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
