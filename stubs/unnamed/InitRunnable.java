/*
 * Stand-in for the Google Mobile Ads SDK's task that runs initialization on an executor (tag 1: the
 * background pool, 0: the sequential executor).
 */
package unnamed;

public final class InitRunnable implements Runnable {
    public final AdSettingsManager settings;

    public InitRunnable(AdSettingsManager settings, int tag) {
        this.settings = settings;
    }

    @Override
    public void run() {
        settings.initialize();
    }
}
