/*
 * Moves a progress bar from startProgress to endProgress while it runs (PremiumActivity's bars).
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public final class ProgressAnimation extends Animation {
    public ProgressBar progressBar;
    public float startProgress;
    public float endProgress;

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        progressBar.setProgress((int) (startProgress + (endProgress - startProgress) * interpolatedTime));
    }
}
