/*
 * Watches the banner's container on the main screen: its first layout, when the container's width
 * is known, is when a banner is loaded, and MainActivity.initialLayoutComplete records that it
 * has come. The stand-in banner shows as it is, so there is nothing more to load.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.fenrarel.xcleaner.MainActivity;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public GlobalLayoutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        if (!activity.initialLayoutComplete) {
            activity.initialLayoutComplete = true;
        }
    }
}
