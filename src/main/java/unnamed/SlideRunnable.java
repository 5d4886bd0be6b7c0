/*
 * Splash animation stage that slides a view vertically to the given offset.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Each run animates from wherever the view currently sits to the fixed offset, so running it twice
 * leaves the view in place.
 */
public final class SlideRunnable implements Runnable {
    public final View view;
    public final TimeInterpolator interpolator;
    public final long duration;
    public final int translationY;

    public SlideRunnable(View view, TimeInterpolator interpolator, long duration, int translationY) {
        this.view = view;
        this.interpolator = interpolator;
        this.duration = duration;
        this.translationY = translationY;
    }

    @Override
    public final void run() {
        // The animator starts on its own at the next frame; translationY is an absolute offset,
        // not a step added to the current one.
        view.animate().translationY(translationY).setDuration(duration).setInterpolator(interpolator);
    }
}
