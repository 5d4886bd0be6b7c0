/*
 * Counts the premium screen's "analyzing" figure up to the storage size (DispatchRunnable case 5).
 * The animator runs in thousandths of a gigabyte, up to the total in whole gigabytes.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.fenrarel.xcleaner.PremiumActivity;
import com.fenrarel.xcleaner.R;

public final class ProgressTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final DispatchRunnable runnable;
    public final double totalGigabytes;

    public ProgressTextUpdater(DispatchRunnable runnable, double totalGigabytes) {
        this.runnable = runnable;
        this.totalGigabytes = totalGigabytes;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        PremiumActivity premiumActivity = ((PremiumUpdateTask) runnable.target).activity;
        // For example, 12500 of 64 GB shows "12.5 / 64 GB".
        String text = String.format("%.1f / %d GB", ((Integer) animation.getAnimatedValue()) / 1000.0, (int) totalGigabytes);
        premiumActivity.analyzingText.setText(premiumActivity.getString(R.string.analyzing_text, text));
    }
}
