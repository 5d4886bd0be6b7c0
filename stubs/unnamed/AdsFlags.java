/*
 * Stand-in for the Google Mobile Ads SDK's flags: initialize gives each flag its value, here its
 * default (the stand-in initializes on the calling thread).
 */
package unnamed;

import android.content.Context;

public final class AdsFlags {
    public static final AdsConfigKey backgroundInitKey = new AdsConfigKey("gads:init:init_on_bg_thread", false);

    public static void initialize(Context context) {
        synchronized (AdsProvider.instance.flags) {
            if (!AdsProvider.instance.flags.containsKey(backgroundInitKey)) {
                AdsProvider.instance.flags.put(backgroundInitKey, backgroundInitKey.defaultValue);
            }
        }
    }
}
