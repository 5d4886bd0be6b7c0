/*
 * Shows the premium screen, picking one of two layouts from the "from_activity" extra. It measures
 * internal storage, and removable external storage when mounted, through StatFs, and stores the
 * totals on the JunkCleaner application object and in shared preferences. When the source is 1 it
 * also starts a background junk scan and progress animations. scanJunkItems runs each selected
 * junk scan in a fixed order and publishes the summed size in the same two places. sourceActivity
 * is shared by onCreate, onBackPressed and finish to choose the layout, the return path and the
 * exit animation. A price-reload local broadcast receiver is registered in onCreate and removed in
 * onDestroy.
 */
package com.fenrarel.xcleaner;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdUtils;
import unnamed.ClickHandler;
import unnamed.CleanAsyncTask;
import unnamed.CleanerPreferences;
import unnamed.BaseActivity;
import unnamed.DelayedVisibilityRunnable;
import unnamed.JunkCategory;
import unnamed.PremiumUpdateTask;
import unnamed.PriceReloadReceiver;
import unnamed.ProgressAnimation;
import unnamed.ScanClickListener;
import unnamed.CleanItemChecks;

public class PremiumActivity extends BaseActivity {

    /**
     * Holds 1 unless the intent carries "from_activity". Value 1 gets the full layout with a scan
     * and returns to MainActivity on back. Other values get the upgrade layout. In finish, 2 and 0
     * each pick their own exit animation and anything else fades.
     */
    public int sourceActivity = 1;
    public Handler handler;
    public CleanerPreferences settings;
    public TextView analyzingText;
    public TextView saveText;

    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        new StrikethroughSpan();
    }

    public String cleanableSizeText = "";
    /**
     * Written only by scanJunkItems, which resets it and then sets it to the final sum. onCreate
     * clears it again before starting a scan.
     */
    public long cleanableSize = 0;
    /**
     * The same list object is handed to the application as cachedItems in onCreate, so later
     * changes to the list are seen through either reference.
     */
    public ArrayList junkItems = new ArrayList();
    /**
     * Bytes in use across the measured volumes, computed once in onCreate. For example,
     * 44,000,000,000 internal plus 0 external gives 44,000,000,000.
     */
    public long usedSize = 0;
    public long totalSize = 0;
    /**
     * Running total of the category sizes added during scanJunkItems. The cleanable fields copy it
     * only once every scan has finished.
     */
    public long scannedSize = 0;
    /**
     * Whole gibibytes from the stored internal and external totals, or 16 when that sum is under
     * 1.
     */
    public double totalGigabytes = 0;
    public TextView tryPremiumText;
    public TextView disclaimerText;

    public RelativeLayout progressLayout;
    public Button startTrialButton;

    public ProgressBar savedProgressBar;
    public ProgressBar usedProgressBar;
    public ProgressBar totalProgressBar;
    public ProgressBar indeterminateProgressBar;

    /**
     * Resets the three cleanable totals, then runs each category scan only when its selection
     * check passes. A category is added to the result and counted only when its scan returns
     * non-null. The order of the checks fixes the order of the returned list. After the last scan,
     * the total is formatted and copied to the application object and to preferences.
     */
    public static ArrayList scanJunkItems(PremiumActivity premiumActivity) {

        premiumActivity.scannedSize = 0;
        premiumActivity.cleanableSizeText = "";
        premiumActivity.cleanableSize = 0;

        ArrayList outputItems = new ArrayList();

        // Category 0 is the app cache; a null result means nothing to add, so scannedSize is left
        // unchanged.
        if(CleanItemChecks.isItemEnabled(0, premiumActivity.settings, 0)) {
            JunkCategory junkCategory = JunkCategory.scanAppCache(premiumActivity.settings, premiumActivity);
            if (junkCategory != null) {
                outputItems.add(junkCategory);
                // Sizes accumulate across categories. For example, 2,000,000 bytes of cache
                // followed by 500 bytes of empty directories leaves scannedSize at 2,000,500.
                premiumActivity.scannedSize += junkCategory.totalSize;
            }
        }

        if(CleanItemChecks.isItemEnabled(1, premiumActivity.settings, 1)) {
            JunkCategory junkCategory = JunkCategory.scanEmptyDirectories(premiumActivity.settings, premiumActivity);
            if (junkCategory != null) {
                outputItems.add(junkCategory);
                premiumActivity.scannedSize += junkCategory.totalSize;
            }
        }

        if(CleanItemChecks.isItemEnabled(7, premiumActivity.settings, 7)) {

            // Patterns for category 7. scanByPatterns receives them with that category's title
            // string, icon, id 7 and summary string, so each pattern-based category differs only
            // in these arguments.
            ArrayList extentions = new ArrayList();
            extentions.add(".tmp");
            extentions.add(".dat");
            extentions.add("lut");

            JunkCategory junkCategory = JunkCategory.scanByPatterns(
                    premiumActivity.settings,
                    premiumActivity,
                    extentions,
                    R.string.auto_clean_item_temporary_files,
                    R.drawable.temp_ic,
                    7,
                    R.string.item_temporary_files_summary);
            if (junkCategory != null) {
                outputItems.add(junkCategory);
                premiumActivity.scannedSize += junkCategory.totalSize;
            }
        }

        if(CleanItemChecks.isItemEnabled(10, premiumActivity.settings, 10)) {

            ArrayList extentions = new ArrayList();
            // Category 10 matches the nine names below. They are passed to the same pattern
            // scanner with id 10 and the USB strings.
            extentions.add(".Trash-*");
            extentions.add(".Trash");
            extentions.add("thumbs.db");
            extentions.add("desktop.ini");
            extentions.add("._.TemporaryItems");
            extentions.add("._.Trashes");
            extentions.add(".Spotlight-V100");
            extentions.add(".DS_Store");
            extentions.add(".fseventsd");

            JunkCategory junkCategory = JunkCategory.scanByPatterns(
                    premiumActivity.settings,
                    premiumActivity,
                    extentions,
                    R.string.auto_clean_item_usb_files,
                    R.drawable.file_ic,
                    10,
                    R.string.item_temporary_usb_files_summary);
            if (junkCategory != null) {
                outputItems.add(junkCategory);
                premiumActivity.scannedSize += junkCategory.totalSize;
            }
        }

        if(CleanItemChecks.isItemEnabled(8, premiumActivity.settings, 8)) {

            ArrayList extentions = new ArrayList();
            // Category 8 matches a single directory name.
            extentions.add("LOST.DIR");

            JunkCategory junkCategory = JunkCategory.scanByPatterns(
                    premiumActivity.settings,
                    premiumActivity,
                    extentions,
                    R.string.auto_clean_item_lost_directories,
                    R.drawable.lost_dir_ic,
                    8,
                    R.string.item_lost_dir_directories_summary);
            if (junkCategory != null) {
                outputItems.add(junkCategory);
                premiumActivity.scannedSize += junkCategory.totalSize;
            }
        }

        if(CleanItemChecks.isItemEnabled(9, premiumActivity.settings, 9)) {

            ArrayList extentions = new ArrayList();
            extentions.add(".log");

            JunkCategory junkCategory = JunkCategory.scanByPatterns(
                    premiumActivity.settings,
                    premiumActivity,
                    extentions,
                    R.string.auto_clean_item_log_files,
                    R.drawable.log_files,
                    9,
                    R.string.item_log_files_summary);
            if (junkCategory != null) {
                outputItems.add(junkCategory);
                premiumActivity.scannedSize += junkCategory.totalSize;
            }
        }

        // Category 2 has its own scanner rather than a pattern list.
        if(CleanItemChecks.isItemEnabled(2, premiumActivity.settings, 2)) {
            JunkCategory junkCategory = JunkCategory.scanObsoleteApks(premiumActivity.settings, premiumActivity);
            if (junkCategory != null) {
                outputItems.add(junkCategory);
                premiumActivity.scannedSize += junkCategory.totalSize;
            }
        }

        if(CleanItemChecks.isItemEnabled(3, premiumActivity.settings, 3)) {

            ArrayList extentions = new ArrayList();
            extentions.add(".thumbnails");

            JunkCategory junkCategory = JunkCategory.scanByPatterns(
                    premiumActivity.settings,
                    premiumActivity,
                    extentions,
                    R.string.auto_clean_item_thumnail_cache,
                    R.drawable.thumbnail_cache_ic,
                    3,
                    R.string.item_thumbnail_cache_summary);
            if (junkCategory != null) {
                outputItems.add(junkCategory);
                premiumActivity.scannedSize += junkCategory.totalSize;
            }
        }

        // Category 4 is gated by CleanerPreferences.isCleanItemEnabled with false as the default
        // passed in, not by the isItemEnabled check used for the others.
        boolean enabled = CleanerPreferences.isCleanItemEnabled(4, false);
        if (enabled) {
            JunkCategory junkCategory = JunkCategory.scanAdvertisements(premiumActivity.settings, premiumActivity);
            if (junkCategory != null) {
                outputItems.add(junkCategory);
                premiumActivity.scannedSize += junkCategory.totalSize;
            }
        }

        // Categories 12 and 13 each use a dedicated scanner and are added last, so they sit at the
        // end of the returned list.
        if(CleanItemChecks.isItemEnabled(12, premiumActivity.settings, 12)) {
            JunkCategory junkCategory = JunkCategory.scanWhatsAppSent(premiumActivity.settings, premiumActivity);
            if (junkCategory != null) {
                outputItems.add(junkCategory);
                premiumActivity.scannedSize += junkCategory.totalSize;
            }
        }

        if(CleanItemChecks.isItemEnabled(13, premiumActivity.settings, 13)) {
            JunkCategory junkCategory = JunkCategory.scanWhatsAppReceived(premiumActivity.settings, premiumActivity);
            if (junkCategory != null) {
                outputItems.add(junkCategory);
                premiumActivity.scannedSize += junkCategory.totalSize;
            }
        }

        // Formatting happens only after every scan, so the text always matches the final sum and
        // never a partial one.
        premiumActivity.cleanableSizeText = AdUtils.formatSize(premiumActivity.scannedSize);
        premiumActivity.cleanableSize = premiumActivity.scannedSize;

        ((JunkCleaner) premiumActivity.getApplication()).cleanableBytes = premiumActivity.cleanableSize;
        ((JunkCleaner) premiumActivity.getApplication()).cleanableSizeText = premiumActivity.cleanableSizeText;
        // Persists the same formatted string under the previous-cleanable-size key. apply queues
        // the write without blocking this thread.
        SharedPreferences.Editor editor = CleanerPreferences.preferences.edit();
        editor.putString("KEY_PREVIOUS_CLEANABLE_SIZE_HGCHG67", ((JunkCleaner) premiumActivity.getApplication()).cleanableSizeText);
        editor.apply();

        return outputItems;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no extra, the field keeps its initial 1.
        if(getIntent().hasExtra("from_activity")) {
            sourceActivity = getIntent().getIntExtra("from_activity", 1);
        }

        // The layout must be set before the findViewById calls below, because they look up views
        // in it.
        if(sourceActivity == 1) {
            setContentView(R.layout.activity_premium);
        } else {
            setContentView(R.layout.activity_premium_upgrade);
        }

        setupWindow();

        // A no-argument Handler binds to the looper of the thread running onCreate, so the
        // runnable posted later runs on the UI thread.
        handler = new Handler();
        // settings must be assigned before updateDisclaimer runs at the end, because that method
        // returns early while settings is null.
        settings = ((JunkCleaner) getApplication()).getPrefsHelper();
        disclaimerText = findViewById(R.id.tv_subs_disclaimer);
        analyzingText = findViewById(R.id.tv_analyzing_x);
        saveText = findViewById(R.id.tv_save);
        tryPremiumText = findViewById(R.id.tv_try_premium);
        progressLayout = findViewById(R.id.rl_progress);
        startTrialButton = findViewById(R.id.button_start_trial);

        savedProgressBar = findViewById(R.id.pb_progress_save);
        usedProgressBar = findViewById(R.id.pb_progress_used);
        totalProgressBar = findViewById(R.id.pb_progress_total);
        indeterminateProgressBar = findViewById(R.id.pb_progress_indeterminate);

        // Both totals start at 0, so if a measurement below throws, its volume simply adds
        // nothing.
        this.usedSize = 0;
        this.totalSize = 0;

        long sizeInternal = 0;
        long usedSizeInternal = 0;
        long totalByteSizeInternal = 0;

        // The File-based values are overwritten by the StatFs figures a few lines down. Any
        // throwable leaves whatever was set before it, at worst zeros.
        try {
            File internalStorageDir = new File(getApplicationContext().getFilesDir().getAbsoluteFile().toString());
            internalStorageDir.getFreeSpace();
            sizeInternal = AdUtils.roundToStorageSize(internalStorageDir.getTotalSpace());
            totalByteSizeInternal = internalStorageDir.getTotalSpace();

            StatFs statFs = new StatFs(internalStorageDir.getPath());
            long freeInternal = statFs.getAvailableBytes();
            sizeInternal = AdUtils.roundToStorageSize(statFs.getTotalBytes());
            totalByteSizeInternal = statFs.getTotalBytes();
            // Used space is the rounded total minus the raw available bytes. For example,
            // 64,000,000,000 minus 20,000,000,000 gives 44,000,000,000.
            usedSizeInternal = sizeInternal - freeInternal;
            // The total is saved only when the used value is positive, so a failed or empty
            // measurement does not overwrite an earlier stored total.
            if (usedSizeInternal > 0) {
                SharedPreferences.Editor editor = CleanerPreferences.preferences.edit();
                editor.putFloat("KEY_TOTAL_INTERNAL_SIZE097", sizeInternal);
                editor.apply();
            }

        } catch (Throwable e) {

        }

        // External space is counted only when the primary external storage is both removable and
        // mounted; otherwise both external values stay 0.
        boolean mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        long sizeExternal = 0;
        long usedSizeExternal = 0;

        if (Environment.isExternalStorageRemovable() && mounted) {
            try {
                // If getExternalFilesDir returns null, toString throws inside this try. The catch
                // swallows it and external stays 0.
                File file = new File(getApplicationContext().getExternalFilesDir(null).toString());
                file.getFreeSpace();
                sizeExternal = AdUtils.roundToStorageSize(file.getTotalSpace());

                file.getTotalSpace();
                StatFs statFsExternal = new StatFs(file.getPath());
                long freeExternal = statFsExternal.getAvailableBytes();
                sizeExternal = AdUtils.roundToStorageSize(statFsExternal.getTotalBytes());
                // Raw byte totals, not rounded ones, are compared below to detect that both paths
                // sit on the same volume.
                long totalByteSizeExternal = statFsExternal.getTotalBytes();

                usedSizeExternal = sizeExternal - freeExternal;
                // Same volume as the internal storage: don't count it twice.
                if (totalByteSizeInternal == totalByteSizeExternal) {
                    usedSizeExternal = 0;
                    sizeExternal = 0;
                } else if (usedSizeExternal > 0) {
                    try {
                        SharedPreferences.Editor editor = CleanerPreferences.preferences.edit();
                        editor.putFloat("KEY_TOTAL_EXTERNAL_SIZE979", sizeExternal);
                        editor.apply();
                    } catch (Throwable e5) {
                    }
                }

            } catch (Throwable e) {
            }
        }

        // These sums feed the application fields below, where totalBytes takes the total and
        // usedBytes takes the used size.
        this.usedSize = usedSizeInternal + usedSizeExternal;
        this.totalSize = sizeInternal + sizeExternal;

        ((JunkCleaner) this.getApplication()).cleanableBytes = this.cleanableSize;
        ((JunkCleaner) this.getApplication()).cleanableSizeText = this.cleanableSizeText;
        ((JunkCleaner) this.getApplication()).totalBytes = this.totalSize;
        ((JunkCleaner) this.getApplication()).usedBytes = this.usedSize;
        ((JunkCleaner) this.getApplication()).totalSizeText = AdUtils.formatSize(((JunkCleaner) this.getApplication()).totalBytes);
        ((JunkCleaner) this.getApplication()).usedSizeText = AdUtils.formatSize(((JunkCleaner) this.getApplication()).usedBytes);
        ((JunkCleaner) this.getApplication()).freeSizeText = AdUtils.formatSize(((JunkCleaner) this.getApplication()).totalBytes - ((JunkCleaner) this.getApplication()).usedBytes);
        ((JunkCleaner) this.getApplication()).cachedItems = junkItems;
        // This first value subtracts scannedSize from usedSize; when scannedSize is 0 the two
        // percentages are equal. For example, 44,000,000,000 used of 64,000,000,000 gives 68.75,
        // which the int cast below stores as 68.
        float usedToTotalPercentagePrevious = (float) (this.usedSize - this.scannedSize) / (float) this.totalSize * 100f;
        float usedToTotalPercentage = (float) this.usedSize / (float) this.totalSize * 100f;

        // Each value goes through its own editor and apply. They store the application's formatted
        // cleanable size and formatted used size, plus both percentages truncated to int.
        SharedPreferences.Editor editor = CleanerPreferences.preferences.edit();
        editor.putString("KEY_PREVIOUS_CLEANABLE_SIZE_HGCHG67", ((JunkCleaner) this.getApplication()).cleanableSizeText);
        editor.apply();
        SharedPreferences.Editor editor2 = CleanerPreferences.preferences.edit();
        editor2.putString("KEY_PREVIOUS_USED_SIZE_8698TV", ((JunkCleaner) this.getApplication()).usedSizeText);
        editor2.apply();
        SharedPreferences.Editor editor4 = CleanerPreferences.preferences.edit();
        editor4.putInt("KEY_PREVIOUS_USED_PERCENTAGE_HGC466", (int) usedToTotalPercentagePrevious);
        editor4.apply();
        SharedPreferences.Editor editor6 = CleanerPreferences.preferences.edit();
        editor6.putInt("KEY_PREVIOUS_CLEANABLE_PERCENTAGE_FUU65", (int) usedToTotalPercentage);
        editor6.apply();

        // The stored floats are cast to long and summed, then integer-divided by 1,073,741,824, so
        // the fraction is dropped before conversion to double. For example, 64,000,000,000 bytes
        // gives 59, not 59.6.
        double dividedSize = ((long) CleanerPreferences.preferences.getFloat("KEY_TOTAL_EXTERNAL_SIZE979", 0.0F)
                + (long) CleanerPreferences.preferences.getFloat("KEY_TOTAL_INTERNAL_SIZE097", 0.0F)) / (1024 * 1024 * 1024);

        // A result under 1, which includes nothing stored under either key, is replaced by 16.
        if (dividedSize < 1) {
            dividedSize = 16;
        }

        totalGigabytes = dividedSize;

        if (sourceActivity == 1) {

            analyzingText.setVisibility(View.VISIBLE);
            saveText.setVisibility(View.INVISIBLE);
            tryPremiumText.setText(R.string.try_pro);

            // Cleared so the source-1 screen starts from an empty figure until a scan fills it in.
            cleanableSizeText = "";
            cleanableSize = 0;

            // The scan starts only with storage permission. Without it, the progress views below
            // are still shown.
            if(AdUtils.hasStoragePermission(this)) {
                try {
                    // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks rather
                    // than waiting in the default serial queue. A failure to start is printed and
                    // otherwise ignored.
                    new CleanAsyncTask(this, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ViewGroup parent = findViewById(R.id.parent);
            View rootView = findViewById(R.id.rl_progress);

            // Posted through the UI handler 300 ms after onCreate; the runnable receives the
            // progress layout and the parent view.
            handler.postDelayed(new DelayedVisibilityRunnable(300L, rootView, parent, true), 300L);

            analyzingText.setVisibility(View.VISIBLE);

            // Runs on a plain new thread rather than the handler. It uses mode 5, which none of
            // the final task fields below hold.
            new Thread(new PremiumUpdateTask(this, 5)).start();

        } else {
            // Non-1 sources show no progress or savings text, only the free-trial wording.
            progressLayout.setVisibility(View.GONE);
            saveText.setVisibility(View.GONE);
            analyzingText.setVisibility(View.GONE);

            tryPremiumText.setText(R.string.try_pro_free);
        }

        ((JunkCleaner) this.getApplication()).startBillingConnection(this);

        // The click handlers are built with this activity and a mode number.
        startTrialButton.setOnClickListener(new ClickHandler(this, 4));

        findViewById(R.id.iv_close).setOnClickListener(new ScanClickListener(this, 7));

        // Called only after disclaimerText and settings are assigned, because it does nothing
        // while either is null.
        updateDisclaimer();

        // The receiver field is created at construction, before onCreate, so it is non-null here
        // even though it is declared further down. This registration is paired with the unregister
        // call in onDestroy.
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.action.reload_prices");

        LocalBroadcastManager.getInstance(this).
                registerReceiver(priceReloadReceiver, intentFilter);
    }


    /**
     * Animates from the bar's current progress to endValue over duration milliseconds. For
     * example, a bar at 20 with end 75 and 800 ms moves from 20 to 75 in 800 ms.
     */
    public static void animateProgress(PremiumActivity activity, final ProgressBar progressBar, final int endValue, final long duration) {
        float start = (float) progressBar.getProgress();

        ProgressAnimation anim = new ProgressAnimation();
        anim.progressBar = progressBar;
        anim.startProgress = start;
        anim.endProgress = endValue;
        anim.setDuration(duration);

        progressBar.startAnimation(anim);
    }

    @Override
    public final void onBackPressed() {

        // For source 1, back opens MainActivity with a fade and calls onPremiumDismissed before
        // the default back handling runs.
        if(sourceActivity == 1) {
            Bundle animation = ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
            Intent backIntent = new Intent(this, MainActivity.class);
            startActivity(backIntent, animation);
            CleanerPreferences.onPremiumDismissed();
        }

        super.onBackPressed();
        finish();

    }

    /**
     * overridePendingTransition takes effect when called right after super.finish, so every exit
     * route that goes through finish gets the animation chosen by sourceActivity.
     */
    @Override
    public final void finish() {
        super.finish();

        if(sourceActivity == 2) {
            overridePendingTransition(R.anim.activity_static, R.anim.slide_down);
        } else if(sourceActivity == 0) {
            overridePendingTransition(R.anim.activity_static, R.anim.activity_exit);
        } else {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver holds no reference to this
        // activity once it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(priceReloadReceiver);
    }

    public final PriceReloadReceiver priceReloadReceiver = new PriceReloadReceiver(this, 0);

    /**
     * Five tasks built once per activity with modes 0 to 4; mode 5 is created separately in
     * onCreate.
     */
    public final PremiumUpdateTask taskPrimary = new PremiumUpdateTask(this, 0);
    public final PremiumUpdateTask taskSecondary = new PremiumUpdateTask(this, 1);
    public final PremiumUpdateTask taskTertiary = new PremiumUpdateTask(this, 2);
    public final PremiumUpdateTask taskQuaternary = new PremiumUpdateTask(this, 3);
    public final PremiumUpdateTask taskQuinary = new PremiumUpdateTask(this, 4);

    /**
     * Fills the disclaimer text from the subs_disclaimer format. The sale price stored under
     * KEY_PRICE_SALEadc is inserted, or "$12" when that key is absent. The null guard also lets
     * this run safely before onCreate has assigned the views.
     */
    public final void updateDisclaimer() {
        if (disclaimerText == null || settings == null) {
            return;
        }

        String disclaimer = this.getString(R.string.subs_disclaimer, CleanerPreferences.preferences.getString("KEY_PRICE_SALEadc", "$12"));
        disclaimerText.setText(disclaimer, TextView.BufferType.SPANNABLE);
    }
}
