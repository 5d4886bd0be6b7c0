/*
 * Shows device storage usage and a list of cleanable junk categories, and runs the scans that fill
 * that list. startScan either restores the last results cached on the JunkCleaner application
 * object or starts a ScanTask on the thread pool. scanCleanableItems runs each enabled category
 * scan, appends hits to the shared cleanItems list and posts adapter updates to the UI thread.
 * updateStorageStats turns storage sizes and the cleanable total into text and percentages, then
 * copies them to the application object and to SharedPreferences so onCreate can draw the bars
 * before any scan. The static flags autoScanPending and adapterDirty are checked on resume to
 * trigger a rescan or a recomputation of totals.
 */
package com.fenrarel.xcleaner;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;

import unnamed.AddCategoryRunnable;
import unnamed.AdBannerView;
import unnamed.AdUtils;
import unnamed.BaseActivity;
import unnamed.CleanItemChecks;
import unnamed.ClearAllDialog;
import unnamed.CleanerPreferences;
import unnamed.GlobalLayoutListener;
import unnamed.JunkCategory;
import unnamed.LayoutRunnable;
import unnamed.NavigationItemListener;
import unnamed.PaidEventListener;
import unnamed.PermissionCallback;
import unnamed.RestoreStateRunnable;
import unnamed.ScanTask;
import unnamed.TicketAdapter;
import unnamed.UpdateCategoryRunnable;
import unnamed.MainUiRunnable;

public class MainActivity extends BaseActivity implements NavigationItemListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static, so it is shared by every instance and survives recreation of the activity. It starts
     * from JunkCleaner.isInitialized, and updateTotals sets it when the list becomes empty;
     * checkPendingRefresh consumes it.
     */
    public static boolean autoScanPending = JunkCleaner.isInitialized;
    /**
     * When set, the next checkPendingRefresh resets the list adapter and recomputes totals, then
     * clears the flag. Nothing in this class sets it to true.
     */
    public static boolean adapterDirty;
    public RelativeLayout emptyView;
    public TextView spaceSavedView;
    public TextView spaceSavedSummaryView;
    /**
     * Obtained from the application in onCreate; most reads and writes below go through the static
     * CleanerPreferences.preferences.
     */
    public CleanerPreferences settings;
    public TextView saveStorageTitleView;
    public RecyclerView ticketList;
    /**
     * Pull-to-refresh container; while it reports refreshing, checkPendingRefresh does not start
     * another scan.
     */
    public SwipeRefreshLayoutNoMeasureException swipeRefresh;
    public TextView saveStorageView;
    public String cleanableSizeText = "";
    /**
     * Cleanable bytes shown to the user, kept equal to cleanableTotal once a scan or updateTotals
     * finishes.
     */
    public long cleanableBytes = 0;
    public long usedBytes = 0;
    public long totalBytes = 0;
    /**
     * Running sum of totalSize over the found categories, built up during scanCleanableItems and
     * subtracted from usedBytes to size the bars.
     */
    public long cleanableTotal = 0;
    /**
     * Lets onBackPressed suppress the fade transition that finish otherwise applies; finish resets
     * it after each use.
     */
    public boolean skipExitAnimation = false;
    /**
     * Raw list of JunkCategory objects. The same reference is stored as the application's
     * cachedItems and backs the TicketAdapter, so all three see every add.
     */
    public ArrayList cleanItems = new ArrayList();
    public FrameLayout toolbarFrame;
    public Menu optionsMenu;
    public String totalSizeText = "";
    public String usedSizeText = "";
    public String freeSizeText = "";
    /**
     * Bar percentages start at 100 until updateStorageStats or startScan computes real values.
     */
    public float usedPercent = 100;
    public float cleanablePercent = 100;
    public ProgressBar savedProgressBar, usedProgressBar;
    public TextView totalStorageView;
    public TextView usedStorageView;
    public AdBannerView adView;
    /**
     * Cleared by startScan so back presses are ignored while a scan is running; only the drawer
     * can still be closed.
     */
    public boolean allowBack = true;
    public final Handler uiHandler = new Handler();
    /**
     * Posted with a one-second delay in onResume and removed in onPause, so at most one is pending
     * while the activity is in front.
     */
    public final MainUiRunnable refreshTask = new MainUiRunnable(this, 3);
    public boolean initialLayoutComplete = false;



    /**
     * Runs every enabled category scan in a fixed order and collects the non-null results. All
     * view work goes through runOnUiThread, so it can run off the main thread. The adapter is
     * created over cleanItems before any scan, so categories appear one by one as they are found.
     * Fields are zeroed first, but cleanItems itself is not cleared here.
     */
    public static void scanCleanableItems(MainActivity mainActivity) {
        mainActivity.cleanableTotal = 0;
        mainActivity.cleanableSizeText = "";
        mainActivity.cleanableBytes = 0;
        // The adapter wraps the same list that the scans append to, so it is installed before the
        // first add.
        TicketAdapter adapter = new TicketAdapter(mainActivity, mainActivity.cleanItems);
        mainActivity.runOnUiThread(() -> mainActivity.ticketList.setAdapter(adapter));
        // Each block follows the same pattern: if the category is enabled, scan it, append the
        // non-null result, republish the list reference to the application, post a UI update and
        // add its size to cleanableTotal. A null result means nothing was found, and the category
        // is then left out entirely.
        if (CleanItemChecks.isItemEnabled(0, mainActivity.settings, 0)) {
            JunkCategory category = JunkCategory.scanAppCache(mainActivity.settings, mainActivity);
            if (category != null) {
                mainActivity.cleanItems.add(category);
                ((JunkCleaner) mainActivity.getApplication()).cachedItems = mainActivity.cleanItems;
                mainActivity.runOnUiThread(new AddCategoryRunnable(adapter, category, 2));
                mainActivity.cleanableTotal += category.totalSize;
            }
        }
        if (CleanItemChecks.isItemEnabled(1, mainActivity.settings, 1)) {
            JunkCategory category = JunkCategory.scanEmptyDirectories(mainActivity.settings, mainActivity);
            if (category != null) {
                mainActivity.cleanItems.add(category);
                ((JunkCleaner) mainActivity.getApplication()).cachedItems = mainActivity.cleanItems;
                mainActivity.runOnUiThread(new UpdateCategoryRunnable(adapter, category, 3));
                mainActivity.cleanableTotal += category.totalSize;
            }
        }
        if (CleanItemChecks.isItemEnabled(7, mainActivity.settings, 7)) {
            // Name patterns for temporary files are passed to scanByPatterns together with the
            // title, icon, category id and summary resources for the list entry.
            ArrayList patterns = new ArrayList();
            patterns.add(".tmp");
            patterns.add(".dat");
            patterns.add("lut");
            JunkCategory category = JunkCategory.scanByPatterns(mainActivity.settings, mainActivity, patterns, R.string.auto_clean_item_temporary_files, R.drawable.temp_ic, 7, R.string.item_temporary_files_summary);
            if (category != null) {
                mainActivity.cleanItems.add(category);
                ((JunkCleaner) mainActivity.getApplication()).cachedItems = mainActivity.cleanItems;
                mainActivity.runOnUiThread(new AddCategoryRunnable(adapter, category, 3));
                mainActivity.cleanableTotal += category.totalSize;
            }
        }
        if (CleanItemChecks.isItemEnabled(10, mainActivity.settings, 10)) {
            // Patterns for leftover files that desktop systems write to shared storage; wildcard
            // handling such as in .Trash-* is up to scanByPatterns.
            ArrayList patterns = new ArrayList();
            patterns.add(".Trash-*");
            patterns.add(".Trash");
            patterns.add("thumbs.db");
            patterns.add("desktop.ini");
            patterns.add("._.TemporaryItems");
            patterns.add("._.Trashes");
            patterns.add(".Spotlight-V100");
            patterns.add(".DS_Store");
            patterns.add(".fseventsd");
            JunkCategory category = JunkCategory.scanByPatterns(mainActivity.settings, mainActivity, patterns, R.string.auto_clean_item_usb_files, R.drawable.file_ic, 10, R.string.item_temporary_usb_files_summary);
            if (category != null) {
                mainActivity.cleanItems.add(category);
                ((JunkCleaner) mainActivity.getApplication()).cachedItems = mainActivity.cleanItems;
                mainActivity.runOnUiThread(new UpdateCategoryRunnable(adapter, category, 4));
                mainActivity.cleanableTotal += category.totalSize;
            }
        }
        if (CleanItemChecks.isItemEnabled(8, mainActivity.settings, 8)) {
            ArrayList patterns = new ArrayList();
            patterns.add("LOST.DIR");
            JunkCategory category = JunkCategory.scanByPatterns(mainActivity.settings, mainActivity, patterns, R.string.auto_clean_item_lost_directories, R.drawable.lost_dir_ic, 8, R.string.item_lost_dir_directories_summary);
            if (category != null) {
                mainActivity.cleanItems.add(category);
                ((JunkCleaner) mainActivity.getApplication()).cachedItems = mainActivity.cleanItems;
                mainActivity.runOnUiThread(new AddCategoryRunnable(adapter, category, 4));
                mainActivity.cleanableTotal += category.totalSize;
            }
        }
        if (CleanItemChecks.isItemEnabled(9, mainActivity.settings, 9)) {
            ArrayList patterns = new ArrayList();
            patterns.add(".log");
            JunkCategory category = JunkCategory.scanByPatterns(mainActivity.settings, mainActivity, patterns, R.string.auto_clean_item_log_files, R.drawable.log_files, 9, R.string.item_log_files_summary);
            if (category != null) {
                mainActivity.cleanItems.add(category);
                ((JunkCleaner) mainActivity.getApplication()).cachedItems = mainActivity.cleanItems;
                mainActivity.runOnUiThread(new UpdateCategoryRunnable(adapter, category, 5));
                mainActivity.cleanableTotal += category.totalSize;
            }
        }
        if (CleanItemChecks.isItemEnabled(2, mainActivity.settings, 2)) {
            JunkCategory category = JunkCategory.scanObsoleteApks(mainActivity.settings, mainActivity);
            if (category != null) {
                mainActivity.cleanItems.add(category);
                ((JunkCleaner) mainActivity.getApplication()).cachedItems = mainActivity.cleanItems;
                mainActivity.runOnUiThread(new UpdateCategoryRunnable(adapter, category, 0));
                mainActivity.cleanableTotal += category.totalSize;
            }
        }

        if (CleanItemChecks.isItemEnabled(3, mainActivity.settings, 3)) {
            ArrayList patterns = new ArrayList();
            patterns.add(".thumbnails");
            JunkCategory category = JunkCategory.scanByPatterns(mainActivity.settings, mainActivity, patterns, R.string.auto_clean_item_thumnail_cache, R.drawable.thumbnail_cache_ic, 3, R.string.item_thumbnail_cache_summary);
            if (category != null) {
                mainActivity.cleanItems.add(category);
                ((JunkCleaner) mainActivity.getApplication()).cachedItems = mainActivity.cleanItems;
                mainActivity.runOnUiThread(new AddCategoryRunnable(adapter, category, 0));
                mainActivity.cleanableTotal += category.totalSize;
            }
        }
        // This check is the static isEnabled with a false argument rather than CleanItemChecks,
        // unlike the other categories.
        if (CleanerPreferences.isEnabled(4, false)) {
            JunkCategory category = JunkCategory.scanAdvertisements(mainActivity.settings, mainActivity);
            if (category != null) {
                mainActivity.cleanItems.add(category);
                ((JunkCleaner) mainActivity.getApplication()).cachedItems = mainActivity.cleanItems;
                mainActivity.runOnUiThread(new UpdateCategoryRunnable(adapter, category, 1));
                mainActivity.cleanableTotal += category.totalSize;
            }
        }

        if (CleanItemChecks.isItemEnabled(12, mainActivity.settings, 12)) {
            JunkCategory category = JunkCategory.scanWhatsAppSent(mainActivity.settings, mainActivity);
            if (category != null) {
                mainActivity.cleanItems.add(category);
                ((JunkCleaner) mainActivity.getApplication()).cachedItems = mainActivity.cleanItems;
                mainActivity.runOnUiThread(new AddCategoryRunnable(adapter, category, 1));
                mainActivity.cleanableTotal += category.totalSize;
            }
        }
        if (CleanItemChecks.isItemEnabled(13, mainActivity.settings, 13)) {
            JunkCategory category = JunkCategory.scanWhatsAppReceived(mainActivity.settings, mainActivity);
            if (category != null) {
                mainActivity.cleanItems.add(category);
                ((JunkCleaner) mainActivity.getApplication()).cachedItems = mainActivity.cleanItems;
                mainActivity.runOnUiThread(new UpdateCategoryRunnable(adapter, category, 2));
                mainActivity.cleanableTotal += category.totalSize;
            }
        }


        // With categories of, say, 120 MB and 30 MB found, cleanableTotal is 150 MB and both the
        // text and cleanableBytes reflect that sum.
        mainActivity.cleanableSizeText = AdUtils.formatSize(mainActivity.cleanableTotal);
        mainActivity.cleanableBytes = mainActivity.cleanableTotal;

        // Mode 1 of MainUiRunnable is posted when nothing was found and mode 0 otherwise, so the
        // UI can choose between the empty view and the list.
        if (mainActivity.cleanItems == null || mainActivity.cleanItems.isEmpty()) {
            mainActivity.runOnUiThread(new MainUiRunnable(mainActivity, 1));
        } else {
            mainActivity.runOnUiThread(new MainUiRunnable(mainActivity, 0));
        }
    }

    /**
     * Measures internal storage and, when a removable external volume is mounted, external
     * storage, then derives used, total and free text plus the two bar percentages. Failures in
     * either measurement are swallowed and leave that side at zero. The results go to fields, to
     * the application object and to preferences, and MainUiRunnable mode 2 is posted to show them.
     * allowBump only controls the minimum-width bump of the used bar.
     */
    public final void updateStorageStats(boolean allowBump) {
        usedBytes = 0;
        totalBytes = 0;
        long internalTotal = 0;
        long rawInternalTotal = 0;
        long internalUsed = 0;

        try {
            // The values from File.getTotalSpace are a fallback: if StatFs throws, internalTotal
            // and rawInternalTotal keep them but internalUsed stays zero.
            File f = new File(getApplicationContext().getFilesDir().getAbsoluteFile().toString());
            f.getFreeSpace();
            internalTotal = AdUtils.roundToStorageSize(f.getTotalSpace());
            rawInternalTotal = f.getTotalSpace();

            StatFs stats = new StatFs(f.getPath());
            long internalFree = stats.getAvailableBytes();
            internalTotal = AdUtils.roundToStorageSize(stats.getTotalBytes());
            rawInternalTotal = stats.getTotalBytes();
            // Used space is the rounded total minus the raw available bytes, so the rounding of
            // the total shows up in the used figure as well.
            internalUsed = internalTotal - internalFree;
            // The total is persisted only when a positive used size was measured, so a failed or
            // empty reading does not overwrite the stored value.
            if (internalUsed > 0) {
                // Keep the existing convention: this preference stores total internal bytes.
                SharedPreferences.Editor editor = CleanerPreferences.preferences.edit();
                editor.putFloat("KEY_TOTAL_INTERNAL_SIZE097", (float) internalTotal);
                editor.apply();
            }
        } catch (Throwable ignored) {
        }


        boolean mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        long externalTotal = 0;
        long externalUsed = 0;
        // External storage is counted only when it is both removable and mounted; otherwise
        // externalTotal and externalUsed stay zero.
        if (Environment.isExternalStorageRemovable() && mounted) {
            File externalDir;
            long roundedExternal;
            try {
                externalDir = new File(getApplicationContext().getExternalFilesDir(null).toString());
                externalDir.getFreeSpace();
                roundedExternal = AdUtils.roundToStorageSize(externalDir.getTotalSpace());
            } catch (Throwable ignored) {
                // A failure here leaves externalDir null and skips the external measurement
                // entirely.
                externalDir = null;
                roundedExternal = 0;
            }

            if (externalDir != null) {
                long used = 0;
                boolean sameVolume = false;
                try {
                    externalDir.getTotalSpace();
                    StatFs stats2 = new StatFs(externalDir.getPath());
                    long externalFree = stats2.getAvailableBytes();
                    roundedExternal = AdUtils.roundToStorageSize(stats2.getTotalBytes());
                    long rawExternalTotal = stats2.getTotalBytes();
                    used = roundedExternal - externalFree;

                    // A volume with the same size as the internal one is not counted twice
                    sameVolume = rawInternalTotal == rawExternalTotal;
                    if (!sameVolume && used > 0) {
                        SharedPreferences.Editor editor = CleanerPreferences.preferences.edit();
                        editor.putFloat("KEY_TOTAL_EXTERNAL_SIZE979", (float) roundedExternal);
                        editor.apply();
                    }
                } catch (Throwable ignored) {

                }
                // If StatFs throws after the first lookup, sameVolume stays false and used stays
                // zero, so the rounded total from getTotalSpace is still added with zero used.
                if (!sameVolume) {
                    externalTotal = roundedExternal;
                    externalUsed = used;
                }
            }
        }

        this.usedBytes = externalUsed + internalUsed;
        this.totalBytes = externalTotal + internalTotal;
        this.totalSizeText = AdUtils.formatSize(this.totalBytes);
        this.usedSizeText = AdUtils.formatSize(this.usedBytes);
        this.freeSizeText = AdUtils.formatSize(this.totalBytes - this.usedBytes);

        // Example: 40 GB used of 64 GB gives 62.5; with 2 GB cleanable the second value is 38 / 64
        // = 59.375. The difference of 3.125 is at least 1, so no bump follows.
        this.usedPercent = (((float) this.usedBytes) / ((float) this.totalBytes)) * 100.0f;
        this.cleanablePercent = (((float) (this.usedBytes - this.cleanableTotal)) / ((float) this.totalBytes)) * 100.0f;

        // minimum 1% width for used area
        if (this.usedPercent - this.cleanablePercent < 1 && allowBump) {
            this.usedPercent += 2;
        }

        ((JunkCleaner) this.getApplication()).totalBytes = this.totalBytes;
        ((JunkCleaner) this.getApplication()).usedBytes = this.usedBytes;
        ((JunkCleaner) this.getApplication()).totalSizeText = this.totalSizeText;
        ((JunkCleaner) this.getApplication()).usedSizeText = this.usedSizeText;
        ((JunkCleaner) this.getApplication()).freeSizeText = this.freeSizeText;

        // These preferences are the fallback that onCreate shows when the application cache is
        // empty, for example after the process has restarted.
        SharedPreferences.Editor editor = CleanerPreferences.preferences.edit();
        editor.putString("KEY_PREVIOUS_CLEANABLE_SIZE_HGCHG67", this.cleanableSizeText);
        editor.apply();

        SharedPreferences.Editor editor2 = CleanerPreferences.preferences.edit();
        editor2.putString("KEY_PREVIOUS_USED_SIZE_8698TV", this.usedSizeText);
        editor2.apply();

        SharedPreferences.Editor editor3 = CleanerPreferences.preferences.edit();
        // The key containing USED receives cleanablePercent, and onCreate reads it back into
        // usedProgressBar, so the two must stay paired.
        editor3.putInt("KEY_PREVIOUS_USED_PERCENTAGE_HGC466", (int) this.cleanablePercent);
        editor3.apply();

        SharedPreferences.Editor editor4 = CleanerPreferences.preferences.edit();
        // Likewise the CLEANABLE key holds usedPercent, and onCreate reads it into
        // savedProgressBar.
        editor4.putInt("KEY_PREVIOUS_CLEANABLE_PERCENTAGE_FUU65", (int) this.usedPercent);
        editor4.apply();
        runOnUiThread(new MainUiRunnable(this, 2));
    }

    /**
     * Called from onResume. A pending auto scan starts only when no pull-to-refresh is running,
     * and because the flag is true at that point it forces a full rescan instead of restoring the
     * cache.
     */
    public final void checkPendingRefresh() {
        if (autoScanPending && !this.swipeRefresh.isRefreshing()) {
            this.startScan(autoScanPending);
        }
        if (adapterDirty) {
            adapterDirty = false;
            try {
                // Any failure, for example when no adapter is set yet, is swallowed; adapterDirty
                // was already cleared, so no retry follows.
                TicketAdapter adapter = (TicketAdapter) this.ticketList.getAdapter();
                adapter.reset();
                updateTotals(adapter);
            } catch (Exception ignored) {
            }
        }
    }


    @Override

    public final void finish() {
        // The fade transition is applied after super.finish() unless a back press asked to skip
        // it, and the flag is reset so later finishes fade again.
        super.finish();
        if (!skipExitAnimation)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        skipExitAnimation = false;
    }

    @Override
    public final void onBackPressed() {
        // An open drawer takes the back press first; only with it closed can the activity be left.
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // Setting skipExitAnimation to true for avoiding a fade out animation
            skipExitAnimation = true;
            if (allowBack) {
                super.onBackPressed();
                // finish is called after super.onBackPressed, unless that already finished, so the
                // skip-animation flag is consumed and reset once.
                if (!isFinishing()) finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nav);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarFrame = toolbar.findViewById(R.id.toolbarFrameLayout);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.baseline_menu_black_24);

        settings = ((JunkCleaner) getApplication()).getPrefsHelper();
        // Called before the first static preferences read that follows.
        CleanerPreferences.ensureInitialized();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.button_add, R.string.button_cancel);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        Menu nav_Menu = navigationView.getMenu();
        View navigationMenuView = navigationView.getHeaderView(0);

        MenuItem item = nav_Menu.findItem(R.id.nav_upgrade);
        // Hide the upgrade button if the user has upgraded to premium user
        settings.getClass();
        // The upgrade entry is shown only to non-premium users; onResume repeats this so a change
        // while paused is reflected.
        item.setVisible(!CleanerPreferences.isPremium());
        navigationView.setNavigationItemSelectedListener(this);
        saveStorageView = findViewById(R.id.tv_save_storage);
        saveStorageTitleView = findViewById(R.id.tv_save_storage_title);

        usedStorageView = findViewById(R.id.tv_used_storage);
        totalStorageView = findViewById(R.id.tv_total_storage);

        savedProgressBar = findViewById(R.id.pb_progress_save);
        usedProgressBar = findViewById(R.id.pb_progress_used);

        // Update the storage status bar based on the previous scan results. if we didn't scan before, we'll use the latest saved data.
        if (!((JunkCleaner) getApplication()).totalSizeText.isEmpty()) {
            // Same formula as updateStorageStats, but the bump is applied without the refresh
            // condition; cleanableBytes holds the last cleanable total.
            float used = ((float) ((JunkCleaner) getApplication()).usedBytes / (float) ((JunkCleaner) getApplication()).totalBytes) * 100.0f;
            float progressSave = ((float)(((JunkCleaner) getApplication()).usedBytes - ((JunkCleaner) getApplication()).cleanableBytes) / (float)((JunkCleaner) getApplication()).totalBytes) * 100.0f;
            if (used - progressSave < 1) {
                used += 2.0f;
            }
            totalStorageView.setText(((JunkCleaner) getApplication()).totalSizeText);
            usedStorageView.setText(((JunkCleaner) getApplication()).usedSizeText);
            saveStorageView.setText(((JunkCleaner) getApplication()).cleanableSizeText);

            // The used bar is filled to used-minus-cleanable and the saved bar to the full used
            // percentage, so the saved bar's visible part is the cleanable slice.
            usedProgressBar.setProgress((int) progressSave);
            savedProgressBar.setProgress((int) used);

        } else {
            // Stored totals are floats, so they are cast back to long and summed; with neither
            // stored the sum is 0 and "..." is shown.
            long totalExternalMemorySize = (long) CleanerPreferences.preferences.getFloat("KEY_TOTAL_EXTERNAL_SIZE979", 0.0f) + (long) CleanerPreferences.preferences.getFloat("KEY_TOTAL_INTERNAL_SIZE097", 0.0f);

            totalStorageView.setText(totalExternalMemorySize > 0 ? AdUtils.formatSize(totalExternalMemorySize) : "...");
            // A missing or empty stored used size both end up as "...".
            usedStorageView.setText(!CleanerPreferences.preferences.getString("KEY_PREVIOUS_USED_SIZE_8698TV", "...").isEmpty() ? CleanerPreferences.preferences.getString("KEY_PREVIOUS_USED_SIZE_8698TV", "...") : "...");
            saveStorageView.setText(CleanerPreferences.preferences.getString("KEY_PREVIOUS_CLEANABLE_SIZE_HGCHG67", "0 GB"));

            usedProgressBar.setProgress(CleanerPreferences.preferences.getInt("KEY_PREVIOUS_USED_PERCENTAGE_HGC466", 0));

            savedProgressBar.setProgress(CleanerPreferences.preferences.getInt("KEY_PREVIOUS_CLEANABLE_PERCENTAGE_FUU65", 0));

        }

        spaceSavedView = navigationMenuView.findViewById(R.id.tv_space_saved);
        spaceSavedSummaryView = navigationMenuView.findViewById(R.id.tv_space_saved_summary);

        // The saved-space line appears only when a positive cleared amount is stored; otherwise
        // the tagline takes its place.
        if (CleanerPreferences.preferences.getFloat("KEY_RAM_CLEARED65", 0.0f) > 0.0f) {
            spaceSavedView.setVisibility(View.VISIBLE);
            spaceSavedView.setText(AdUtils.formatSize((long) CleanerPreferences.preferences.getFloat("KEY_RAM_CLEARED65", 0.0f)));
            spaceSavedSummaryView.setText(R.string.space_saved);

        } else {
            spaceSavedView.setVisibility(View.GONE);
            spaceSavedSummaryView.setText(R.string.tagline);
        }

        View listView = findViewById(R.id.rv_main_tikets);
        this.emptyView =  findViewById(R.id.relativeViewEmpty);


        this.swipeRefresh = findViewById(R.id.srl_swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        // Sets the pull distance that triggers onRefresh.
        swipeRefresh.setDistanceToTriggerSync(120);
        swipeRefresh.setColorSchemeResources(R.color.azure,
                R.color.robins_egg,
                R.color.azure_two,
                R.color.sky_blue);

        // The list is configured only if the view really is a RecyclerView; otherwise ticketList
        // stays null and later list access would fail.
        if (listView instanceof RecyclerView) {
            Context context = listView.getContext();
            this.ticketList = (RecyclerView) listView;
            this.ticketList.setLayoutManager(new ViewUtils.WrapContentLinearLayoutManager(context));
            runAfterLayout(new LayoutRunnable(this, 1));
        }
        CleanerPreferences.restoreDefaults();
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics mAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        // Defaults to true when the preference has never been written; the value is handed on
        // through analytics.
        boolean dataTransferAllowed = CleanerPreferences.preferences.getBoolean("KEY_DATA_TRANSFERR_ALLOWED87", true);
        mAnalytics.setAnalyticsCollectionEnabled(dataTransferAllowed);

        // Runtime notification permission exists only from API 33, so the request is made only
        // when it is not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !(ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED)) {
            permissionRequester.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, new PermissionCallback(0));
        }

        FrameLayout adViewContainer = findViewById(R.id.adViewContainer);
        settings.getClass();
        // Non-premium users get a banner with layout and paid-event listeners plus an interstitial
        // request; premium users get an empty container.
        if (!CleanerPreferences.isPremium()) {
            adView = new AdBannerView(this);
            adViewContainer.addView(adView);
            adViewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
            adView.setOnPaidEventListener(new PaidEventListener(this, 9));
            ((JunkCleaner) getApplication()).showInterstitialAd(this);
        } else {
            adViewContainer.removeAllViews();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate o menu; isso adiciona itens da action bar se ela estiver presente.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // Kept so other code can reach the menu items after inflation.
        optionsMenu = menu;

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.action_clear_all) {
            // Display the confirmation dialog on clear-all button click.
            // Display the clear all dialog
            try {
                ClearAllDialog clearAllDialog = new ClearAllDialog();
                clearAllDialog.show(getSupportFragmentManager(), clearAllDialog.getTag());
            } catch (Exception ignored) {

            }
            return true;
        }

        // Other items, such as the drawer toggle, fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        try {
            super.onPause();
            // Removing the delayed task keeps it from running while paused and pairs with the post
            // in onResume.
            uiHandler.removeCallbacks(refreshTask);
        } catch (Exception ignored) {

        }
    }

    @Override
    public final void onRefresh() {
        // A pull-to-refresh always rescans and ignores cached results.
        startScan(true);
    }

    @Override
    public final void onResume() {
        try {
            super.onResume();
            // Pending flags are handled before the delayed refresh is posted, so a scan they start
            // is already running when it fires.
            this.checkPendingRefresh();
            uiHandler.postDelayed(refreshTask, 1000);
            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.getMenu().findItem(R.id.nav_upgrade).setVisible(!CleanerPreferences.isPremium());

            settings.getClass();
            // Premium bought while paused removes the banner here; the reverse case is not
            // handled, since ads are only added in onCreate.
            if (CleanerPreferences.isPremium()) {
                FrameLayout adViewContainer = findViewById(R.id.adViewContainer);
                adViewContainer.removeAllViews();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Clears both auto-scan flags and adapterDirty and blocks back navigation. Unless refresh is
     * set, a non-empty cached list on the application is restored and no scan runs. Otherwise a
     * ScanTask is started on the shared thread pool.
     */
    public final void startScan(boolean refresh) {
        autoScanPending = false;
        JunkCleaner.isInitialized = false;
        adapterDirty = false;
        // Disable back navigation
        allowBack = false;
        if (!refresh) {
            // A null or empty cache falls through to a real scan even when refresh is false.
            if (((JunkCleaner) getApplication()).cachedItems != null && !((JunkCleaner) getApplication()).cachedItems.isEmpty()) {
                this.cleanItems = ((JunkCleaner) getApplication()).cachedItems;
                this.cleanableBytes = ((JunkCleaner) getApplication()).cleanableBytes;
                this.cleanableSizeText = ((JunkCleaner) getApplication()).cleanableSizeText;
                this.cleanableTotal = cleanableBytes;

                this.totalBytes = ((JunkCleaner) getApplication()).totalBytes;
                this.usedBytes = ((JunkCleaner) getApplication()).usedBytes;
                this.totalSizeText = ((JunkCleaner) getApplication()).totalSizeText;
                this.usedSizeText = ((JunkCleaner) getApplication()).usedSizeText;
                this.freeSizeText = ((JunkCleaner) getApplication()).freeSizeText;
                this.usedPercent = (((float) this.usedBytes) / ((float) this.totalBytes)) * 100.0f;
                this.cleanablePercent = (((float)(this.usedBytes - this.cleanableTotal)) / ((float) this.totalBytes)) * 100.0f;
                // minimum 1% width for used area
                if (this.usedPercent - this.cleanablePercent < 1) {
                    this.usedPercent += 2;
                }
                // Returning here skips the scan; RestoreStateRunnable redraws the UI from the
                // values just restored.
                runOnUiThread(new RestoreStateRunnable(this));
                return;
            }
        }

        this.cleanableSizeText = "";
        this.cleanableBytes = 0;
        // Without storage permission no scan starts, and the cleanable fields stay cleared.
        if (AdUtils.hasStoragePermission(this)) {
            try {
                new ScanTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Recomputes the cleanable total from the adapter's current items, for example after some were
     * cleaned or removed, and pushes it to the application cache and the storage bars. Example:
     * items of 120 MB and 30 MB give 150 MB, and updateStorageStats is called with true because
     * the total is positive.
     */
    public final void updateTotals(TicketAdapter adapter) {
        ArrayList items = adapter.items;
        long total = 0;
        for (int i = 0; i < items.size(); i++) {
            total += ((JunkCategory) items.get(i)).totalSize;
        }
        this.cleanableBytes = total;
        this.cleanableTotal = total;
        this.cleanableSizeText = AdUtils.formatSize(total);
        ((JunkCleaner) getApplication()).cleanableBytes = this.cleanableBytes;
        ((JunkCleaner) getApplication()).cleanableSizeText = this.cleanableSizeText;
        // A positive total enables the minimum-width bump so a small cleanable slice stays
        // visible.
        updateStorageStats(this.cleanableBytes > 0);
        try {
            // An empty list sets autoScanPending, so the next checkPendingRefresh, on resume,
            // starts a fresh scan.
            if (items.size() == 0) {
                autoScanPending = true;
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * The drawer's entries: upgrade opens the premium screen in its upgrade layout (from_activity
     * 2), settings opens Settings2Activity; the drawer then closes.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_upgrade) {
            Intent intent = new Intent(this, PremiumActivity.class);
            intent.putExtra("from_activity", 2);
            startActivity(intent);
        } else if (id == R.id.nav_settings) {
            startActivity(new Intent(this, Settings2Activity.class));
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

}
