/*
 * Stand-in for the Google Mobile Ads SDK's settings manager (MobileAds): one per process. It
 * connects the ads service, initializes it, and tells the queued listeners when initialization is
 * complete.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class AdSettingsManager {
    private static AdSettingsManager instance;

    public final Object initLock = new Object();
    public final Object settingLock = new Object();
    public boolean isInitializing;
    public boolean isInitialized;
    public final ArrayList<InitCompleteListener> initListeners = new ArrayList<>();
    public AdsService adsService;
    public AdLoader interstitialLoader;
    public AdLoader rewardedLoader;
    public AdLoader appOpenLoader;

    public static synchronized AdSettingsManager getInstance() {
        if (instance == null) {
            instance = new AdSettingsManager();
        }
        return instance;
    }

    public Map<String, Boolean> getInitStatus() {
        return Collections.singletonMap("com.google.android.gms.ads.MobileAds", isInitialized);
    }

    public void connectService(Context context) {
        if (adsService == null) {
            adsService = new AdsService();
        }
    }

    public void initialize() {
        adsService.initialize();
    }

    /**
     * Marks initialization complete and tells each queued listener once.
     */
    public void finishInitialization() {
        ArrayList<InitCompleteListener> listeners;
        synchronized (initLock) {
            isInitializing = false;
            isInitialized = true;
            listeners = new ArrayList<>(initListeners);
            initListeners.clear();
        }
        Map<String, Boolean> status = getInitStatus();
        for (InitCompleteListener listener : listeners) {
            listener.onInitializationComplete(status);
        }
    }
}
