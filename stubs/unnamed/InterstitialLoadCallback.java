/*
 * The application's callback for an interstitial load (given to the stand-in InterstitialLoader):
 * the loaded ad is held until it is shown.
 */
package unnamed;

import com.fenrarel.xcleaner.JunkCleaner;

public final class InterstitialLoadCallback implements InterstitialLoadListener {
    public final JunkCleaner application;

    public InterstitialLoadCallback(JunkCleaner application) {
        this.application = application;
    }

    @Override
    public void onAdLoaded(LoadedInterstitial ad) {
        application.interstitialAd = ad;
    }
}
