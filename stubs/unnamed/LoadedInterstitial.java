/*
 * Stand-in for the Google Mobile Ads SDK's loaded InterstitialAd. Showing it reports, on the main
 * thread after the caller has set the content callback, that the ad was shown and then dismissed;
 * the stand-in has no ad content to put on the screen.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class LoadedInterstitial {
    public final RemoteInterstitial adService = new RemoteInterstitial();

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            adService.reportShown();
            adService.reportDismissed();
        });
    }
}
