/*
 * Stand-in for the Google Mobile Ads SDK's preloader of one ad format, which MobileAds makes for each
 * format when initialization starts. The stand-in preloads nothing.
 */
package unnamed;

import android.content.Context;

public final class AdLoader {

    public AdLoader(Context context, AdType adType) {
    }
}
