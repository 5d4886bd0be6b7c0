/*
 * Stand-in for the Google Mobile Ads SDK's preloader of one ad format, which MobileAds makes for each
 * format when initialization starts. It holds its context and format.
 */
package unnamed;

import android.content.Context;

public final class AdLoader {
    public final Context context;
    public final AdType adType;

    public AdLoader(Context context, AdType adType) {
        this.context = context;
        this.adType = adType;
    }
}
