/*
 * A step of the premium screen's animation (PremiumActivity, PremiumUpdateTask): shows or hides a
 * view, letting the parent animate the change over the given duration.
 */
package unnamed;

import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

public final class DelayedVisibilityRunnable implements Runnable {
    public final long duration;
    public final View view;
    public final ViewGroup parent;
    public final boolean visible;

    public DelayedVisibilityRunnable(long duration, View view, ViewGroup parent, boolean visible) {
        this.duration = duration;
        this.view = view;
        this.parent = parent;
        this.visible = visible;
    }

    @Override
    public final void run() {
        AutoTransition transition = new AutoTransition();
        transition.setDuration(duration);
        TransitionManager.beginDelayedTransition(parent, transition);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
