/*
 * Click listener of two screens, told apart by index. 8 is the first-run "scan device" button: it
 * makes sure storage access is granted (asking for it otherwise), records that the premium screen
 * has been shown and opens it with from_activity 1. 7 is the premium screen's close button, which
 * leaves the way back does.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.fenrarel.xcleaner.PremiumActivity;
import com.fenrarel.xcleaner.ScanPreferenceActivityFragment;

import app.filemanager.StoragePermissions;

public final class ScanClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;

    public ScanClickListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 7:
                ((PremiumActivity) target).onBackPressed();
                break;
            case 8:
                Activity activity = ((ScanPreferenceActivityFragment) target).getActivity();
                if (activity == null) {
                    return;
                }
                if (!StoragePermissions.INSTANCE.hasStoragePermission(activity)) {
                    if (StoragePermissions.INSTANCE.isAndroidROrLater()) {
                        StoragePermissions.INSTANCE.openAllFilesAccessSettings(activity, 1);
                    } else {
                        ((BaseActivity) activity).permissionRequester.requestPermissions(
                                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, null);
                    }
                    return;
                }
                SharedPreferences.Editor editor = CleanerPreferences.preferences.edit();
                editor.putBoolean("KEY_PREMIUM_SHOWNf76", true);
                editor.apply();
                Intent intent = new Intent(activity, PremiumActivity.class);
                intent.putExtra("from_activity", 1);
                activity.startActivity(intent);
                activity.finish();
                break;
        }
    }
}
