/*
 * Runnable that carries out one of several deferred UI and lifecycle tasks, chosen by taskId, on a
 * target whose type depends on that id. Task 2 refreshes a children list once per pending flag and
 * reschedules the activity's periodic updater. Task 5 starts a two-minute progress animation.
 * Tasks 6 and 7 stop a receiver's or a service's queued work. Task 8 decides whether the splash
 * screen may move on or must check again later. Ids other than 2, 5, 6, 7 and 8 do nothing, and
 * each branch casts target unchecked.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.DecelerateInterpolator;

import androidx.core.app.ActivityOptionsCompat;

import com.fenrarel.xcleaner.CleanChildrenActivity;
import com.fenrarel.xcleaner.JunkCleaner;
import com.fenrarel.xcleaner.MainActivity;
import com.fenrarel.xcleaner.PremiumActivity;
import com.fenrarel.xcleaner.R;
import com.fenrarel.xcleaner.ReceiverPeriodic;
import com.fenrarel.xcleaner.ScanPreferenceActivity;
import com.fenrarel.xcleaner.ServiceClean;
import com.fenrarel.xcleaner.SplashActivity;

public final class DispatchRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    @Override
    public final void run() {
        // Used as the billing-ready result when the application has no billing manager, so in that
        // case only the longer timeout can end the splash.
        boolean defaultReady = false;
        switch (this.taskId) {
            case 2: {
                CleanChildrenActivity cleanChildrenActivity = (CleanChildrenActivity) this.target;
                // The static flag is cleared before the task starts, so one pending request starts
                // at most one refresh. The 1000 ms repost happens only when a refresh was pending.
                if (CleanChildrenActivity.sPendingRefresh) {
                    CleanChildrenActivity.sPendingRefresh = false;
                    try {
                        // A failure to start the refresh is only printed, and the updater is still
                        // reposted.
                        new RefreshChildrenTask(cleanChildrenActivity).execute(new Void[0]);
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    cleanChildrenActivity.handler.postDelayed(cleanChildrenActivity.periodicUpdater, 1000L);
                    return;
                }
                return;
            }
            case 5: {
                PremiumActivity premiumActivity = ((PremiumUpdateTask) this.target).activity;
                ValueAnimator valueAnimator = new ValueAnimator();
                try {
                    double totalGigabytes = premiumActivity.totalGigabytes;
                    // Animates an integer from 0 to the gigabyte figure times 1000; for example, a
                    // total of 4 gives an end value of 4000.
                    valueAnimator.setObjectValues(0, (int) totalGigabytes * 1000);
                    valueAnimator.addUpdateListener(new ProgressTextUpdater(this, totalGigabytes));
                    valueAnimator.setInterpolator(new DecelerateInterpolator());
                    // At 120000 ms the count runs for two minutes, slowing toward the end under
                    // the decelerate interpolator.
                    valueAnimator.setDuration(120000L);
                    valueAnimator.start();
                    return;
                }
                catch (Exception exception) {
                    // If setting up the animation throws, the analyzing label is filled from its
                    // string resource without a figure.
                    premiumActivity.analyzingText.setText(premiumActivity.getString(R.string.analyzing_text, ""));
                    return;
                }
            }
            case 6: {
                ReceiverPeriodic receiverPeriodic = (ReceiverPeriodic) this.target;
                // The dispatch task is removed before the broadcast result is finished, so it
                // cannot fire afterwards. Any exception from finish is ignored.
                receiverPeriodic.handler.removeCallbacks(receiverPeriodic.dispatchTask);
                try {
                    receiverPeriodic.pendingResult.finish();
                }
                catch (Exception exception) {
                }
                return;
            }
            case 7: {
                ServiceClean serviceClean = (ServiceClean) this.target;
                // Stops the service and drops any cleanup task still queued on its handler.
                serviceClean.stopSelf();
                serviceClean.handler.removeCallbacks(serviceClean.cleanupTask);
                return;
            }
            case 8: {
                SplashActivity splashActivity = (SplashActivity) this.target;
                DispatchRunnable navigateRunnable = splashActivity.navigateRunnable;
                long splashDuration = splashActivity.SPLASH_DISPLAY_LENGTH;
                BillingManager billingManager = ((JunkCleaner) splashActivity.getApplication()).billingManager;
                // Proceeds when billing is ready and more than SPLASH_DISPLAY_LENGTH plus 400 ms
                // has passed, or in any case after 1.5 times that length. With a length of 2000
                // ms, that is 2400 ms when billing is ready and 3000 ms otherwise.
                if ((billingManager != null ? billingManager.ready : defaultReady) && System.currentTimeMillis() - splashActivity.startTime > 400L + splashDuration
                        || System.currentTimeMillis() - splashActivity.startTime > splashDuration * 1.5F) {
                    // Removes any queued copy of this check so it cannot navigate a second time.
                    splashActivity.handler.removeCallbacks(navigateRunnable);
                    Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(splashActivity, android.R.anim.fade_in,
                            android.R.anim.fade_out).toBundle();
                    boolean premiumShown = splashActivity.premiumShown;
                    try {
                        // When premiumShown is false the scan-preference screen opens, otherwise
                        // the main screen. A failure to start either is ignored, and the splash
                        // still finishes.
                        if (!premiumShown) {
                            splashActivity.startActivity(new Intent(splashActivity, ScanPreferenceActivity.class), bundle);
                        } else {
                            splashActivity.startActivity(new Intent(splashActivity, MainActivity.class), bundle);
                        }
                    }
                    catch (Exception exception) {
                    }
                    splashActivity.settings.getClass();
                    // Non-premium users get an interstitial shown before the splash closes.
                    if (!CleanerSettings.isPremium()) {
                        ((JunkCleaner) splashActivity.getApplication()).showInterstitialAd(splashActivity);
                    }
                    splashActivity.finish();
                    return;
                }
                // Not ready yet, so this same check is queued again after AD_TIME_LIMIT and keeps
                // polling until one of the conditions holds.
                splashActivity.handler.postDelayed(navigateRunnable, splashActivity.AD_TIME_LIMIT);
                return;
            }
        }
    }

    public DispatchRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }
}
