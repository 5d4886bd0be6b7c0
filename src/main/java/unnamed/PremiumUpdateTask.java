/*
 * Drives a staged premium screen from one Runnable, with the action code choosing the stage. Each
 * stage animates a bar or text on the PremiumActivity, then posts or removes named tasks on the
 * activity's handler. Case 4 posts taskQuaternary at once, and case 3 posts taskPrimary and
 * taskTertiary after 1200 ms. Case 2 posts taskSecondary after 600 ms, case 1 animates the saved
 * bar, and case 0 runs the saved-size count-up. Any other code re-posts a dispatch with code 5.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenrarel.xcleaner.PremiumActivity;
import com.fenrarel.xcleaner.R;

public final class PremiumUpdateTask implements Runnable {
    public final int action;
    public final PremiumActivity activity;

    public PremiumUpdateTask(PremiumActivity premiumActivity, int action) {
        this.action = action;
        this.activity = premiumActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                PremiumActivity premiumActivity = this.activity;
                // Only a positive scanned size shows the count-up; zero or less hides the progress
                // layout and both texts.
                if (premiumActivity.scannedSize > 0L) {
                    premiumActivity.saveText.setVisibility(View.VISIBLE);
                    ValueAnimator valueAnimator = new ValueAnimator();
                    final String formattedSize = AdUtils.formatSize(premiumActivity.scannedSize);
                    // The formatted size is split on spaces and only its first part is parsed as a
                    // number; for a hypothetical "250.5 MB", parts[0] is "250.5".
                    final String[] parts = formattedSize.split(" ");
                    try {
                        final double sizeValue = Double.parseDouble(parts[0]);
                        // The animation counts up to at least 100
                        double limit = 100.0;
                        if (sizeValue > 100.0) {
                            limit = sizeValue;
                        }
                        // (int) truncates the limit: 42.3 counts 0 to 100, while 250.5 counts 0 to
                        // 250.
                        valueAnimator.setObjectValues(0, (int) limit);
                        valueAnimator.addUpdateListener(new SavedSizeUpdateListener(this, sizeValue, limit, parts));
                        valueAnimator.setInterpolator(new DecelerateInterpolator());
                        valueAnimator.setDuration(1800L);
                        valueAnimator.start();
                    }
                    catch (Exception ex) {
                        // Any exception, including NumberFormatException from a non-numeric first
                        // part, falls back to plain text with the full formatted size.
                        premiumActivity.saveText.setText(premiumActivity.getString(R.string.save_text, formattedSize));
                    }
                }
                else {
                    premiumActivity.progressLayout.setVisibility(View.INVISIBLE);
                    premiumActivity.saveText.setVisibility(View.INVISIBLE);
                    premiumActivity.analyzingText.setVisibility(View.INVISIBLE);
                }
                // This runs in both branches, so the analysing text ends hidden either way.
                premiumActivity.analyzingText.clearAnimation();
                premiumActivity.analyzingText.setVisibility(View.INVISIBLE);
                premiumActivity.handler.removeCallbacks(premiumActivity.taskPrimary);
                break;
            }
            case 1: {
                PremiumActivity premiumActivity = this.activity;
                // A long divided by a float is float division: used 30 and total 120 give 25. If
                // totalSize is 0, the result is infinite or NaN, and (int) turns it into
                // Integer.MAX_VALUE or 0.
                float percent = (float) premiumActivity.usedSize / premiumActivity.totalSize * 100.0F;
                PremiumActivity.animateProgress(premiumActivity, premiumActivity.savedProgressBar, (int) percent, 900L);
                premiumActivity.handler.removeCallbacks(premiumActivity.taskSecondary);
                break;
            }
            case 2: {
                PremiumActivity premiumActivity = this.activity;
                final long usedSize = premiumActivity.usedSize;
                final long scannedSize = premiumActivity.scannedSize;
                final float totalSize = premiumActivity.totalSize;
                // minimum is 2% of the total; a scan smaller than that is treated as that 2%. With
                // total 1000 and used 600, a scan of 5 gives (600-20)/1000*100 = 58, and a scan of
                // 100 gives 50.
                final float minimum = totalSize / 50.0F;
                float max = (scannedSize < minimum) ? ((usedSize - minimum) / totalSize * 100.0F) : ((usedSize - scannedSize) / totalSize * 100.0F);
                PremiumActivity.animateProgress(premiumActivity, premiumActivity.usedProgressBar, (int) max, 600L);
                // The 600 ms delay matches this bar's animation, so taskSecondary starts as it
                // ends.
                premiumActivity.handler.postDelayed(premiumActivity.taskSecondary, 600L);
                premiumActivity.handler.removeCallbacks(premiumActivity.taskTertiary);
                break;
            }
            case 3: {
                PremiumActivity premiumActivity = this.activity;
                PremiumActivity.animateProgress(premiumActivity, premiumActivity.totalProgressBar, 100, 600L);
                // An empty size argument puts blank text in place before the save view appears.
                premiumActivity.saveText.setText(premiumActivity.getString(R.string.save_text, ""));
                final ViewGroup parent = premiumActivity.findViewById(R.id.parent);
                final View saveView = premiumActivity.findViewById(R.id.tv_save);
                // The save view is posted after 300 ms, while taskPrimary and taskTertiary follow
                // at 1200 ms.
                premiumActivity.handler.postDelayed(new DelayedVisibilityRunnable(300L, saveView, parent, true), 300L);
                premiumActivity.handler.postDelayed(premiumActivity.taskPrimary, 1200L);
                premiumActivity.handler.postDelayed(premiumActivity.taskTertiary, 1200L);
                premiumActivity.handler.removeCallbacks(premiumActivity.taskQuaternary);
                break;
            }
            case 4: {
                final PremiumActivity premiumActivity = this.activity;
                final ViewGroup parent = premiumActivity.findViewById(R.id.parent);
                // This Handler is bound to the calling thread's Looper, not the activity's
                // handler, so removing callbacks on the activity handler cannot cancel these two
                // posts.
                final Handler handler = new Handler();
                final TextView analyzingText = premiumActivity.analyzingText;
                handler.postDelayed(new DelayedVisibilityRunnable(300L, analyzingText, parent, false), 0L);
                final ProgressBar progressBar = premiumActivity.indeterminateProgressBar;
                handler.postDelayed(new DelayedVisibilityRunnable(300L, progressBar, parent, false), 0L);
                premiumActivity.handler.postDelayed(premiumActivity.taskQuaternary, 0L);
                premiumActivity.handler.removeCallbacks(premiumActivity.taskQuinary);
                break;
            }
            default: {
                // Action 5 itself lands here as well.
                this.activity.handler.post(new DispatchRunnable(this, 5));
                break;
            }
        }
    }
}
