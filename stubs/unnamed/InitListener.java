/*
 * The launch screen's listener for the ads SDK's initialization (given to the stand-in
 * AdSettingsManager): when it is complete, the application is told that ads are ready.
 */
package unnamed;

import android.app.Activity;

import com.fenrarel.xcleaner.JunkCleaner;

import java.util.Map;

public final class InitListener implements InitCompleteListener {
    public final Activity activity;

    public InitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(Map<String, Boolean> status) {
        ((JunkCleaner) activity.getApplication()).onAdsReady();
    }
}
