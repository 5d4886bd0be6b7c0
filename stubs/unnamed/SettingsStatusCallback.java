/*
 * Stand-in for the Google Mobile Ads SDK's initialization callback of the settings manager: the ads
 * service reports through it that initialization is complete (tag 1).
 */
package unnamed;

public final class SettingsStatusCallback {
    public final AdSettingsManager settings;

    public SettingsStatusCallback(AdSettingsManager settings, int tag) {
        this.settings = settings;
    }

    public void onInitialized() {
        settings.finishInitialization();
    }
}
