/*
 * Settings screen for scheduled cleanup. onCreate looks up the views and fills the summary of
 * auto-clean items and the three trigger switches from CleanerPreferences. It then attaches
 * ScheduledClickListener and ScheduledSwitchListener instances, each holding this activity and an
 * index, plus a PeriodicSelectionListener on the interval spinner. onResume re-reads the same
 * preferences so the screen reflects changes made while it was hidden. onStop, while cleanOnStop
 * is true, asks the application's CleanScheduler to update its periodic, junk and storage checks.
 */
package com.fenrarel.xcleaner;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import unnamed.BaseActivity;
import unnamed.CleanScheduler;
import unnamed.CleanerPreferences;
import unnamed.PeriodicSelectionListener;
import unnamed.ScheduledClickListener;
import unnamed.ScheduledSwitchListener;
import unnamed.StringBuilderUtils;

public class ScheduledCleanupActivity extends BaseActivity {

    /**
     * The view fields are public so the listener objects, which receive this activity, can reach
     * them. They are null until onCreate.
     */
    public LinearLayout itemsAutomaticLayout = null;

    public LinearLayout cleanAtRebootLayout = null;
    public LinearLayout junkExceedsLayout = null;
    public LinearLayout storagePercentageLayout = null;

    public TextView itemsSummaryText = null;

    public SwitchCompat cleanAtRebootSwitch = null;
    public SwitchCompat junkExceedsSwitch = null;
    public SwitchCompat storagePercentageSwitch = null;

    public CleanerPreferences cleanerPrefs = null;

    public TextView activateButton = null;

    public Spinner periodicSpinner;
    /**
     * This starts as true. Setting it to false makes onStop skip all three CleanScheduler updates.
     */
    public boolean cleanOnStop = true;

    public int defaultSelection = 0;
    /**
     * This stays 0 unless the launching intent carries an int extra named from_activity; finish
     * reads it.
     */
    public int fromActivity = 0;

    /**
     * Builds a comma-separated list of the labels of enabled auto-clean items and puts it in
     * itemsSummaryText. Most keys and defaults here are the same ones ServiceClean.performClean
     * reads for the same items.
     */
    public final void updateAutoCleanSummary() {
        // Each enabled item appends its label followed by ", ", and the trailing separator is
        // trimmed at the end.
        String summary = "";

        // Most items count as enabled when their key has never been written. The two WhatsApp
        // items below default to disabled.
        if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_APP_CACHE234", true)) {
            summary += getString(R.string.auto_clean_item_app_cache) + ", ";
        }

        String emptyDirectories = "";

        if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_EMPTY_DIRECTORIES35", true)) {
            emptyDirectories = StringBuilderUtils.of(summary).append(getString(R.string.auto_clean_item_empty_directories)).toString();
            summary = emptyDirectories + ", ";
        }

        String tmpFiles = "";
        if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_TEMPORARY_FILES35t", true)) {
            tmpFiles = StringBuilderUtils.of(summary).append(getString(R.string.auto_clean_item_temporary_files)).toString();
            summary = tmpFiles + ", ";
        }

        String usbFiles = "";
        if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_USB_FILES587f", true)) {
            usbFiles = StringBuilderUtils.of(summary).append(getString(R.string.auto_clean_item_usb_files)).toString();
            summary = usbFiles + ", ";
        }

        String lostDirs = "";
        if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_LOST_DIRECTORIES57", true)) {
            lostDirs = StringBuilderUtils.of(summary).append(getString(R.string.auto_clean_item_lost_directories)).toString();
            summary = lostDirs + ", ";
        }

        String logFiles = "";
        if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_LOG_FILES46", true)) {
            logFiles = StringBuilderUtils.of(summary).append(getString(R.string.auto_clean_item_log_files)).toString();
            summary = logFiles + ", ";
        }

        String obsoleteApks = "";
        if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_OBSOLETE_APKS57g", true)) {
            obsoleteApks = StringBuilderUtils.of(summary).append(getString(R.string.auto_clean_item_obsolete_apks)).toString();
            summary = obsoleteApks + ", ";
        }

        String thumbTmp = "";
        if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_THUMNAIL_CACHEaee", true)) {
            thumbTmp = StringBuilderUtils.of(summary).append(getString(R.string.auto_clean_item_thumnail_cache)).toString();
            summary = thumbTmp + ", ";
        }

        String adJunkSummary = "";
        if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_ADVERTISEMENTSFUF7", true)) {
            adJunkSummary = StringBuilderUtils.of(summary).append(getString(R.string.auto_clean_item_ad_junk)).toString();
            summary = adJunkSummary + ", ";
        }

        String whatsappSentSummary = "";
        if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_WHATSAPP_SENTUFUR", false)) {
            whatsappSentSummary = StringBuilderUtils.of(summary).append(getString(R.string.auto_clean_item_whatsapp_sent)).toString();
            summary = whatsappSentSummary + ", ";
        }

        String whatsappReceivedSummary = "";
        if (CleanerPreferences.preferences.getBoolean("KEY_CLEAN_ITEM_WHATSAPP_RECEIVEDJHJH8785", false)) {
            whatsappReceivedSummary = StringBuilderUtils.of(summary).append(getString(R.string.auto_clean_item_whatsapp_received)).toString();
            summary = whatsappReceivedSummary + ", ";
        }

        // With labels A and B enabled, summary is "A, B, "; the last comma is cut and a period
        // added, giving "A, B.". With nothing enabled, summary is empty, this branch is skipped
        // and the text view is emptied.
        if (summary.length() > 2) {
            // lastIndexOf finds the appended separator even if a label contains a comma, because
            // that separator is always the last one.
            summary = summary.substring(0, summary.lastIndexOf(","));
            summary += ".";
        }
        itemsSummaryText.setText(summary);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheduled_cleanup);

        setupMainView(R.id.main_content_sc);

        // hasExtra is checked first, so a missing extra leaves the field at 0.
        if (getIntent().hasExtra("from_activity")) {
            this.fromActivity =
                    getIntent().getIntExtra("from_activity", 0);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // This requires the application class to be JunkCleaner.
        cleanerPrefs = ((JunkCleaner)getApplication()).getPrefsHelper();

        itemsAutomaticLayout = findViewById(R.id.ll_item_items_automatic);
        cleanAtRebootLayout = findViewById(R.id.ll_item_clean_at_reboot);
        junkExceedsLayout = findViewById(R.id.ll_item_junk_exceeds);
        storagePercentageLayout = findViewById(R.id.ll_item_storage_percentage);
        periodicSpinner = findViewById(R.id.spinner_clean_periodic);

        cleanAtRebootSwitch = findViewById(R.id.sw_clean_at_reboot);
        junkExceedsSwitch = findViewById(R.id.sw_junk_exceeds);
        storagePercentageSwitch = findViewById(R.id.sw_storage_percentage);

        itemsSummaryText = findViewById(R.id.tv_item_items_automatic_summary);

        activateButton = findViewById(R.id.button__scheduled_cleanup_activate);

        // Both fills run before any listener is attached, so setChecked here does not notify the
        // ScheduledSwitchListeners.
        updateAutoCleanSummary();

        refreshSwitches();

        // The index tells each shared listener class which control fired. Click indices 0–4 cover
        // the items row, the three trigger rows and the activate button. Switch indices 0–2 cover
        // junk, storage and reboot.
        itemsAutomaticLayout.setOnClickListener(new ScheduledClickListener(this, 0));
        junkExceedsSwitch.setOnCheckedChangeListener(new ScheduledSwitchListener(this, 0));
        storagePercentageSwitch.setOnCheckedChangeListener(new ScheduledSwitchListener(this, 1));
        cleanAtRebootSwitch.setOnCheckedChangeListener(new ScheduledSwitchListener(this, 2));

        cleanAtRebootLayout.setOnClickListener(new ScheduledClickListener(this, 1));
        junkExceedsLayout.setOnClickListener(new ScheduledClickListener(this, 2));
        storagePercentageLayout.setOnClickListener(new ScheduledClickListener(this, 3));

        activateButton.setOnClickListener(new ScheduledClickListener(this, 4));

        // The saved interval, default 0, is used directly as a spinner position, so it must stay
        // within the spinner's entries. The selection is set before the listener is attached.
        periodicSpinner.setSelection(CleanerPreferences.preferences.getInt("KEY_PERIODIC_INTERVAL46", 0));
        periodicSpinner.setOnItemSelectedListener(new PeriodicSelectionListener(this));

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

    @Override
    public final void onResume() {
        super.onResume();
        // Here the switch listeners are already attached, so a setChecked call that changes a
        // switch's state notifies its listener.
        updateAutoCleanSummary();
        refreshSwitches();
    }

    @Override
    public final void onStop() {
        // All three update calls run on every stop while cleanOnStop is true, whether or not any
        // setting changed.
        if (cleanOnStop) {
            CleanScheduler cleanScheduler = ((JunkCleaner)getApplication()).getAppHelper();
            cleanScheduler.updatePeriodicClean();
            cleanScheduler.updateJunkCheck();
            cleanScheduler.updateStorageCheck();
        }
        super.onStop();
    }

    @Override
    public final void finish() {
        super.finish();
        if (fromActivity == 0) {
            overridePendingTransition(R.anim.activity_static, R.anim.activity_exit);
        } else {
            overridePendingTransition(R.anim.activity_static, R.anim.activity_exit);
        }
    }

    public final void refreshSwitches() {
        // All three triggers default to false. The storage key is the one ReceiverStorageClean
        // checks before measuring storage.
        junkExceedsSwitch.setChecked(CleanerPreferences.preferences.getBoolean("KEY_JUNK_CLEAN42", false));
        storagePercentageSwitch.setChecked(CleanerPreferences.preferences.getBoolean("KEY_STORAGE_CLEAN676u", false));
        cleanAtRebootSwitch.setChecked(CleanerPreferences.preferences.getBoolean("KEY_REBOOT_CLEAN35", false));
    }
}
