/*
 * Counts the premium screen's "save" figure up to the junk size found (PremiumUpdateTask case 0).
 * The animator runs from 0 to limit; the figure shown is that share of size, in the unit of the
 * formatted size (parts[1]).
 */
package unnamed;

import android.animation.ValueAnimator;

import com.fenrarel.xcleaner.PremiumActivity;
import com.fenrarel.xcleaner.R;

public final class SavedSizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PremiumUpdateTask task;
    public final double size;
    public final double limit;
    public final String[] parts;

    public SavedSizeUpdateListener(PremiumUpdateTask task, double size, double limit, String[] parts) {
        this.task = task;
        this.size = size;
        this.limit = limit;
        this.parts = parts;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        PremiumActivity premiumActivity = task.activity;
        // For example, 250.0 MB counts 0, 2.5, 5.0 ... up to 250.0 MB.
        double shown = ((Integer) animation.getAnimatedValue()) * size / limit;
        String text = String.format("%.1f %s", shown, parts[1]);
        premiumActivity.saveText.setText(premiumActivity.getString(R.string.save_text, text));
    }
}
