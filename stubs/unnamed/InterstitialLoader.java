/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd.load: the stand-in has no ad server, so
 * every request loads at once an ad, which is handed to the callback.
 */
package unnamed;

import android.content.Context;

public final class InterstitialLoader {

    public static void load(Context context, String adUnitId, AdLoadRequest request, InterstitialLoadListener callback) {
        callback.onAdLoaded(new LoadedInterstitial());
    }
}
