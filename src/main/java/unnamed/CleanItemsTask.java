/*
 * Loads one of three lists of clean items off the main thread, for whichever owner the chosen
 * constructor supplied. Android's task lifecycle runs the three methods in order. onPreExecute
 * runs on the UI thread and shows a loading dialog that cannot be cancelled. doInBackground runs
 * on a worker thread, fills the shared items list and posts an updater holding this task back to
 * the UI thread. onPostExecute then dismisses the dialog. The mode field, fixed at construction,
 * picks the branch in each method and decides which type owner is cast to. Failures at every step
 * are swallowed, so a broken load shows as a missing or partial list rather than a crash.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.fenrarel.xcleaner.AutoCleanItemsActivity;
import com.fenrarel.xcleaner.R;
import com.fenrarel.xcleaner.ScanPreferenceSettingsActivity;
import com.fenrarel.xcleaner.WhitelistFragment;

import java.util.ArrayList;

public final class CleanItemsTask extends AsyncTask {
  // 0 loads the auto-clean items, 1 the scan preference items, 2 the whitelist.
  public final int mode;
  /**
   * Always an AutoCleanItemsActivity, a ScanPreferenceSettingsActivity or a WhitelistFragment,
   * matching mode. Each constructor sets both fields together, so the casts in the lifecycle
   * methods hold.
   */
  public final Object owner;
  /**
   * Filled on the worker thread before the updater is posted, so the updater is only created after
   * the list is complete. Modes 0 and 1 append to this list, while the whitelist branch replaces
   * it with the list CleanerSettings returns.
   */
  public ArrayList items = new ArrayList();
  /**
   * Null until onPreExecute creates it; onPostExecute checks for null before dismissing.
   */
  public ProgressDialog progressDialog;

  /**
   * Whitelist mode; the default branches handle it, since 2 matches neither case 0 nor case 1.
   */
  public CleanItemsTask(WhitelistFragment whitelistFragment) {
    this.mode = 2;
    this.owner = whitelistFragment;
  }

  @Override
  public final Object doInBackground(Object[] params) {
    int mode = this.mode;
    Object owner = this.owner;
    switch (mode) {
      case 0: {
        ArrayList items = this.items;
        AutoCleanItemsActivity activity = (AutoCleanItemsActivity) owner;
        try {
          String appCacheTitle = activity.getString(R.string.auto_clean_item_app_cache);
          activity.getString(R.string.item_app_cache_summary);
          // Each entry gets the activity, a title, an icon and an integer code. In list order the
          // codes run 0, 1, 7, 10, 8, 9, 2, 3, 4 and then 12, 13, so an item's position in the
          // list is not its code.
          items.add(new CleanItemSetting(activity, appCacheTitle, R.drawable.app_cache, 0));
          String emptyDirectoriesTitle = activity.getString(R.string.auto_clean_item_empty_directories);
          activity.getString(R.string.item_temporary_files_summary);
          items.add(new CleanItemSetting(activity, emptyDirectoriesTitle, R.drawable.empty_dir_ic, 1));
          String temporaryFilesTitle = activity.getString(R.string.auto_clean_item_temporary_files);
          activity.getString(R.string.item_temporary_files_summary);
          items.add(new CleanItemSetting(activity, temporaryFilesTitle, R.drawable.temp_ic, 7));
          String usbFilesTitle = activity.getString(R.string.auto_clean_item_usb_files);
          activity.getString(R.string.item_temporary_usb_files_summary);
          items.add(new CleanItemSetting(activity, usbFilesTitle, R.drawable.file_ic, 10));
          String lostDirectoriesTitle = activity.getString(R.string.auto_clean_item_lost_directories);
          activity.getString(R.string.item_lost_dir_directories_summary);
          items.add(new CleanItemSetting(activity, lostDirectoriesTitle, R.drawable.lost_dir_ic, 8));
          String logFilesTitle = activity.getString(R.string.auto_clean_item_log_files);
          activity.getString(R.string.item_log_files_summary);
          items.add(new CleanItemSetting(activity, logFilesTitle, R.drawable.log_files, 9));
          String obsoleteApksTitle = activity.getString(R.string.auto_clean_item_obsolete_apks);
          activity.getString(R.string.item_obsolete_apks_summary);
          items.add(new CleanItemSetting(activity, obsoleteApksTitle, R.drawable.apk_ic, 2));
          String thumbnailCacheTitle = activity.getString(R.string.auto_clean_item_thumnail_cache);
          activity.getString(R.string.item_thumbnail_cache_summary);
          items.add(new CleanItemSetting(activity, thumbnailCacheTitle, R.drawable.thumbnail_cache_ic, 3));
          String adJunkTitle = activity.getString(R.string.auto_clean_item_ad_junk);
          activity.getString(R.string.item_ad_junk_files_summary);
          items.add(new CleanItemSetting(activity, adJunkTitle, R.drawable.ad_ic, 4));
          // WhatsApp items are only listed when WhatsApp is installed.
          try {
            // getPackageInfo throws when the package is absent. The inner catch keeps that from
            // skipping the post below, so the nine base items still reach the screen.
            if (activity.getPackageManager().getPackageInfo("com.whatsapp", 0) != null) {
              String whatsappSentTitle = activity.getString(R.string.auto_clean_item_whatsapp_sent);
              activity.getString(R.string.item_whatsapp_sent_files_summary);
              items.add(new CleanItemSetting(activity, whatsappSentTitle, R.drawable.whatsapp_ic, 12));
              String whatsappReceivedTitle = activity.getString(R.string.auto_clean_item_whatsapp_received);
              activity.getString(R.string.item_whatsapp_received_files_summary);
              items.add(new CleanItemSetting(activity, whatsappReceivedTitle, R.drawable.whatsapp_ic, 13));
            }
          } catch (Throwable ignored) {
          }
          // Views must be updated on the UI thread, so the refresh is posted rather than done
          // here. If any earlier step throws, the outer catch skips this post and the items added
          // so far are never shown.
          activity.runOnUiThread(new AutoCleanListUpdater(this));
        } catch (Throwable ignored) {
        }
        return null;
      }
      case 1: {
        ArrayList items = this.items;
        ScanPreferenceSettingsActivity activity = (ScanPreferenceSettingsActivity) owner;
        try {
          String appCacheTitle = activity.getString(R.string.auto_clean_item_app_cache);
          activity.getString(R.string.item_app_cache_summary);
          // Same titles, icons, codes and order as mode 0, but built as VersionUtils entries.
          items.add(new VersionUtils(activity, appCacheTitle, R.drawable.app_cache, 0));
          String emptyDirectoriesTitle = activity.getString(R.string.auto_clean_item_empty_directories);
          activity.getString(R.string.item_empty_directories_summary);
          items.add(new VersionUtils(activity, emptyDirectoriesTitle, R.drawable.empty_dir_ic, 1));
          String temporaryFilesTitle = activity.getString(R.string.auto_clean_item_temporary_files);
          activity.getString(R.string.item_temporary_files_summary);
          items.add(new VersionUtils(activity, temporaryFilesTitle, R.drawable.temp_ic, 7));
          String usbFilesTitle = activity.getString(R.string.auto_clean_item_usb_files);
          activity.getString(R.string.item_temporary_usb_files_summary);
          items.add(new VersionUtils(activity, usbFilesTitle, R.drawable.file_ic, 10));
          String lostDirectoriesTitle = activity.getString(R.string.auto_clean_item_lost_directories);
          activity.getString(R.string.item_lost_dir_directories_summary);
          items.add(new VersionUtils(activity, lostDirectoriesTitle, R.drawable.lost_dir_ic, 8));
          String logFilesTitle = activity.getString(R.string.auto_clean_item_log_files);
          activity.getString(R.string.item_log_files_summary);
          items.add(new VersionUtils(activity, logFilesTitle, R.drawable.log_files, 9));
          String obsoleteApksTitle = activity.getString(R.string.auto_clean_item_obsolete_apks);
          activity.getString(R.string.item_obsolete_apks_summary);
          items.add(new VersionUtils(activity, obsoleteApksTitle, R.drawable.apk_ic, 2));
          String thumbnailCacheTitle = activity.getString(R.string.auto_clean_item_thumnail_cache);
          activity.getString(R.string.item_thumbnail_cache_summary);
          items.add(new VersionUtils(activity, thumbnailCacheTitle, R.drawable.thumbnail_cache_ic, 3));
          String adJunkTitle = activity.getString(R.string.auto_clean_item_ad_junk);
          activity.getString(R.string.item_ad_junk_files_summary);
          items.add(new VersionUtils(activity, adJunkTitle, R.drawable.ad_ic, 4));
          // WhatsApp items are only listed when WhatsApp is installed.
          try {
            if (activity.getPackageManager().getPackageInfo("com.whatsapp", 0) != null) {
              String whatsappSentTitle = activity.getString(R.string.auto_clean_item_whatsapp_sent);
              activity.getString(R.string.item_whatsapp_sent_files_summary);
              items.add(new VersionUtils(activity, whatsappSentTitle, R.drawable.whatsapp_ic, 12));
              String whatsappReceivedTitle = activity.getString(R.string.auto_clean_item_whatsapp_received);
              activity.getString(R.string.item_whatsapp_received_files_summary);
              items.add(new VersionUtils(activity, whatsappReceivedTitle, R.drawable.whatsapp_ic, 13));
            }
          } catch (Throwable ignored) {
          }
          // Posted only after the list is complete; ScanListUpdater receives this task, which
          // holds items.
          activity.runOnUiThread(new ScanListUpdater(this));
        } catch (Throwable ignored) {
        }
        return null;
      }
      default: {
        WhitelistFragment fragment = (WhitelistFragment) owner;
        // Clearing first leaves items empty rather than stale if getWhitelistItems throws before
        // the field is reassigned.
        this.items.clear();
        try {
          this.items = CleanerSettings.getWhitelistItems();
          // getActivity returns null once the fragment is detached. The resulting exception is
          // caught and no update is posted.
          fragment.getActivity().runOnUiThread(new WhitelistUpdater(this));
        } catch (Throwable ignored) {
        }
        return null;
      }
    }
  }

  @Override
  public final void onPostExecute(Object result) {
    // The three branches are identical: after the superclass call, the dialog is dismissed if it
    // was created, and any exception from dismiss is ignored.
    switch (this.mode) {
      case 0:
        // doInBackground always returns null, so this cast never fails.
        super.onPostExecute((Void) result);
        try {
          ProgressDialog progressDialog = this.progressDialog;
          if (progressDialog != null) {
            progressDialog.dismiss();
            return;
          }
          return;
        } catch (Throwable ignored) {
          return;
        }
      case 1:
        super.onPostExecute((Void) result);
        try {
          ProgressDialog progressDialog = this.progressDialog;
          if (progressDialog != null) {
            progressDialog.dismiss();
            return;
          }
          return;

        } catch (Throwable ignored) {
          return;
        }
      default:
        super.onPostExecute((Void) result);
        try {
          ProgressDialog progressDialog = this.progressDialog;
          if (progressDialog != null) {
            progressDialog.dismiss();
            return;
          }
          return;

        } catch (Throwable ignored) {
          return;
        }
    }
  }

  @Override
  public final void onPreExecute() {
    Object owner = this.owner;
    switch (this.mode) {
      case 0:
        super.onPreExecute();
        // The dialog is created and configured even for a finishing activity, so onPostExecute
        // still finds a non-null dialog. Turning off both cancel options keeps it up until then.
        this.progressDialog = new ProgressDialog((AutoCleanItemsActivity) owner);
        this.progressDialog.setMessage(((AutoCleanItemsActivity) owner).getString(R.string.loading));
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        // A finishing activity gets no dialog shown. Any exception from show is ignored, and
        // doInBackground still runs.
        if (((AutoCleanItemsActivity) owner).isFinishing()) {
          return;
        }
        try {
          this.progressDialog.show();
          return;
        } catch (Throwable ignored) {
          return;
        }
      case 1:
        super.onPreExecute();
        this.progressDialog = new ProgressDialog((ScanPreferenceSettingsActivity) owner);
        this.progressDialog.setMessage(((ScanPreferenceSettingsActivity) owner).getString(R.string.loading));
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        if (((ScanPreferenceSettingsActivity) owner).isFinishing()) {
          return;
        }
        try {
          this.progressDialog.show();
          return;
        } catch (Throwable ignored) {
          return;
        }
      default:
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(((WhitelistFragment) owner).getActivity());
        this.progressDialog.setMessage(((WhitelistFragment) owner).getString(R.string.loading));
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        // The fragment may have no activity or a finishing one. In either case the dialog stays
        // unshown, but onPostExecute still calls dismiss on it.
        if (((WhitelistFragment) owner).getActivity() == null || ((WhitelistFragment) owner).getActivity().isFinishing()) {
          return;
        }
        try {
          this.progressDialog.show();
          return;
        } catch (Throwable ignored) {
        }
    }
  }

  /**
   * Scan preference mode, mode 1.
   */
  public CleanItemsTask(ScanPreferenceSettingsActivity scanPreferenceSettingsActivity) {
    this.mode = 1;
    this.owner = scanPreferenceSettingsActivity;
  }

  /**
   * Auto-clean mode, mode 0.
   */
  public CleanItemsTask(AutoCleanItemsActivity autoCleanItemsActivity) {
    this.mode = 0;
    this.owner = autoCleanItemsActivity;
  }
}
