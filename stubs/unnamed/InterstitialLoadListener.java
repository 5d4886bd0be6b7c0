/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback: given the loaded ad.
 */
package unnamed;

public interface InterstitialLoadListener {
    void onAdLoaded(LoadedInterstitial ad);
}
