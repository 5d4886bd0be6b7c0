/*
 * One stage of the splash animation: fades a view in over the given duration. With scale set the
 * view also grows into place; the second form first shows the group that holds the view.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

public final class FadeRunnable implements Runnable {
    public final View view;
    public final ViewGroup parent;
    public final boolean scale;
    public final long duration;
    public final TimeInterpolator interpolator;

    public FadeRunnable(View view, boolean scale, long duration, TimeInterpolator interpolator) {
        this.view = view;
        this.parent = null;
        this.scale = scale;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    public FadeRunnable(long duration, View view, ViewGroup parent, boolean scale) {
        this.view = view;
        this.parent = parent;
        this.scale = scale;
        this.duration = duration;
        this.interpolator = null;
    }

    @Override
    public final void run() {
        if (parent != null) {
            parent.setVisibility(View.VISIBLE);
        }
        view.setVisibility(View.VISIBLE);
        if (scale) {
            view.setScaleX(0.8f);
            view.setScaleY(0.8f);
        }
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(duration).setInterpolator(interpolator);
    }
}
