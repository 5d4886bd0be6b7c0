/*
 * A click is routed by index: indexes 0 to 3 act at once, either toggling the switch or starting
 * another screen, and every other index opens a single-choice dialog. Picking a row there writes
 * the matching code to the default shared preferences, applies it through LocaleUtils, dismisses
 * the dialog and only then recreates the activity.
 */
package unnamed;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenrarel.xcleaner.R;
import com.fenrarel.xcleaner.ScanPreferenceSettingsActivity;
import com.fenrarel.xcleaner.ScheduledCleanupActivity;
import com.fenrarel.xcleaner.Settings2Activity;
import com.fenrarel.xcleaner.WhitelistActivity;

/**
 * Rows of Settings2Activity: 0 toggles the notifications switch (its listener stores it), 1 opens
 * the exclude list, 2 the scan preference items, 3 the scheduled cleanup, 4 chooses the language:
 * the code is stored under the key JunkCleaner.attachBaseContext reads and the screen is made
 * again in that language.
 */
public final class SettingsItemClickListener implements View.OnClickListener {
    public final Settings2Activity activity;
    public final int index;

    public SettingsItemClickListener(Settings2Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        final Settings2Activity activity = this.activity;
        switch (index) {
            case 0: {
                activity.notificationSwitch.toggle();
                return;
            }
            case 1: {
                activity.startActivity(new Intent(activity, WhitelistActivity.class));
                return;
            }
            case 2: {
                activity.startActivity(new Intent(activity, ScanPreferenceSettingsActivity.class));
                return;
            }
            case 3: {
                activity.startActivity(new Intent(activity, ScheduledCleanupActivity.class));
                return;
            }
            default: {
                // The checked row comes from indexOfLanguage over languageCodes, and the picked
                // row indexes languageCodes directly, so languageNames and languageCodes must have
                // the same length and order.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.settings_language)
                        .setSingleChoiceItems(activity.languageNames, activity.indexOfLanguage(activity.languageCodes),
                                (dialog, which) -> {
                                    String language = activity.languageCodes[which];
                                    // The default shared preferences are used here, not
                                    // CleanerPreferences.
                                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                                            .putString("Locale.Helper.Selected.Language", language).apply();
                                    LocaleUtils.applyLanguage(activity, language);
                                    dialog.dismiss();
                                    // Recreating comes last, so the rebuilt screen starts with the
                                    // new code already stored and the dialog already closed.
                                    activity.recreate();
                                })
                        .show();
            }
        }
    }
}
