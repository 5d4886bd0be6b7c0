/*
 * The application's content callback for a shown interstitial (a FullScreenCallback of the stand-in
 * ads SDK): when the ad is dismissed, its time is recorded, from which the capping interval counts.
 */
package unnamed;

import com.fenrarel.xcleaner.JunkCleaner;

public final class InterstitialDismissCallback extends FullScreenCallback {
    public final JunkCleaner application;

    public InterstitialDismissCallback(JunkCleaner application) {
        this.application = application;
    }

    @Override
    public void onAdDismissed() {
        application.lastInterstitialTime = System.currentTimeMillis();
    }
}
