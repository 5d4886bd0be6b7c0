/*
 * Runs the launch screen: for non-premium users it starts ad initialization, it starts a remote
 * configuration fetch with defaults read from an XML resource, it plays a staged logo animation,
 * and it schedules a navigation runnable shortly after start. Ad initialization goes through a
 * shared settings object, so only the first caller does the work. Later callers either queue a
 * listener or are told at once that ads are ready. The configuration chain fetches, processes,
 * activates and finally reports back to this activity. Pressing back cancels the pending
 * navigation.
 */
package com.fenrarel.xcleaner;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.DispatchRunnable;
import unnamed.SettingsStatusCallback;
import unnamed.ConfigApp;
import unnamed.InitRunnable;
import unnamed.ImmediateExecutor;
import unnamed.AdSettingsManager;
import unnamed.CleanerPreferences;
import unnamed.AdsConfigKey;
import unnamed.AdLoader;
import unnamed.ServiceHandler;
import unnamed.ActivateListener;
import unnamed.AdsFlags;
import unnamed.ConfigClient;
import unnamed.TaskUtils;
import unnamed.ConfigSettings;
import unnamed.FetchTask;
import unnamed.FlagStore;
import unnamed.FadeRunnable;
import unnamed.SlideRunnable;
import unnamed.ConfigDefaults;
import unnamed.ConfigDefaultsBuilder;
import unnamed.AdType;
import unnamed.Logger;
import unnamed.InitListener;
import unnamed.FetchCallable;
import unnamed.AdsService;
import unnamed.ResultHandler;
import unnamed.ConfigComponent;
import unnamed.ExecutorHolder;
import unnamed.ConfigFetchHandler;
import unnamed.AdsProvider;
import unnamed.TaggedHolder;
import unnamed.BaseActivity;

public class SplashActivity extends BaseActivity {
    /**
     * Duration of wait
     **/
    public final long SPLASH_DISPLAY_LENGTH = 3000;
    /**
     * Delay in milliseconds before navigateRunnable runs, counted from the end of onCreate.
     */
    public final long AD_TIME_LIMIT = 600;

    public final String PREMIUM_SKU = "premium_sku";
    public final String INTERSTITIAL_APP_OPEN_LIMIT = "interstitial_app_open_limit";

    public Handler handler;
    /**
     * Posted on handler in onCreate and removed in onBackPressed; both calls must use this same
     * instance for the removal to take effect.
     */
    public final DispatchRunnable navigateRunnable = new DispatchRunnable(this, 8);

    public ConfigClient remoteConfig;

    public CleanerPreferences settings;

    /**
     * Set to the wall-clock time in milliseconds at the start of onCreate.
     */
    public long startTime = 0;
    public boolean premiumShown = false;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        setupWindow();

        startTime = System.currentTimeMillis();

        settings = ((JunkCleaner) getApplication()).getPrefsHelper();
        // Each launch is counted: JunkCleaner loads interstitials only once the count passes the
        // open limit.
        CleanerPreferences.preferences.edit().putInt("KEY_NUMBER_OF_LAUNCHES09", CleanerPreferences.preferences.getInt("KEY_NUMBER_OF_LAUNCHES09", 0) + 1).apply();

        // False when the flag has never been stored.
        premiumShown = CleanerPreferences.preferences.getBoolean("KEY_PREMIUM_SHOWNf76", false);

        handler = new Handler();

        if (!settings.isPremium()) {

            InitListener initListener = new InitListener(this);
            AdSettingsManager adSettings = AdSettingsManager.getInstance();
            // Labeled block, so that each of the early states can leave with break and skip the
            // service setup and loader creation below.
            initAds:
            {
                // The state check and the change to isInitializing happen under one lock, so two
                // callers cannot both see false and both start initialization.
                synchronized (adSettings.initLock) {
                    if (adSettings.isInitializing) {
                        // Another caller is already initializing; this listener is queued to be
                        // told when that work finishes.
                        adSettings.initListeners.add(initListener);
                        break initAds;
                    }
                    if (adSettings.isInitialized) {
                        // Initialization has already finished, so the application is told at once
                        // that ads are ready and no listener is queued.
                        adSettings.getInitStatus();
                        ((JunkCleaner) getApplication()).onAdsReady();
                        break initAds;
                    }
                    adSettings.isInitializing = true;
                    adSettings.initListeners.add(initListener);
                }
                // Service setup runs under a second lock after initLock is released, so callers
                // that only check the state do not wait on it.
                synchronized (adSettings.settingLock) {
                    try {
                        adSettings.connectService(this);
                        AdsService adsService = adSettings.adsService;
                        // Callbacks are attached only when connectService left a service behind;
                        // otherwise setup goes on without them.
                        if (adsService != null) {
                            adsService.setStatusCallback(new SettingsStatusCallback(adSettings, 1));
                            adSettings.adsService.setServiceHandler(new ServiceHandler());
                        }
                    } catch (RemoteException e) {
                        // A failed remote call is only logged; flags, initialization and loaders
                        // are still set up after it.
                        Logger.error("MobileAdsSettingManager initialization failed", e);
                    }
                    AdsFlags.initialize(this);
                    // Pick the thread the ads initialization runs on
                    chooseThread:
                    {
                        // The background executor is used only when both this flag and the
                        // provider's value for backgroundInitKey are true.
                        if ((Boolean) FlagStore.backgroundInit.getValue()) {
                            AdsConfigKey key = AdsFlags.backgroundInitKey;
                            if ((Boolean) AdsProvider.instance.flags.get(key)) {
                                Logger.info("Initializing on bg thread");
                                ExecutorHolder.background.execute(new InitRunnable(adSettings, 1));
                                break chooseThread;
                            }
                        }
                        // When only the executor flag is set, the same provider value picks the
                        // sequential executor. If that value is false, or the flag is off,
                        // initialize runs synchronously on the calling thread, which is the UI
                        // thread inside onCreate.
                        if ((Boolean) FlagStore.executorInit.getValue()) {
                            AdsConfigKey key = AdsFlags.backgroundInitKey;
                            if ((Boolean) AdsProvider.instance.flags.get(key)) {
                                ExecutorHolder.sequential.execute(new InitRunnable(adSettings, 0));
                            } else {
                                Logger.info("Initializing on calling thread");
                                adSettings.initialize();
                            }
                        } else {
                            Logger.info("Initializing on calling thread");
                            adSettings.initialize();
                        }
                    }
                    // One loader per ad type is created once initialization has been started,
                    // whichever thread it runs on.
                    adSettings.interstitialLoader = new AdLoader(this, AdType.INTERSTITIAL);
                    adSettings.rewardedLoader = new AdLoader(this, AdType.REWARDED);
                    adSettings.appOpenLoader = new AdLoader(this, AdType.APP_OPEN_AD);
                }
            }
        }

        ConfigApp configApp = ConfigApp.getInstance();
        configApp.ensureReady();
        remoteConfig = ((ConfigComponent) configApp.components.get(ConfigComponent.class)).getDefault();

        // The one-hour minimum fetch interval (3600 seconds) is copied into a fresh settings
        // object, and that copy is what the fetch task receives.
        ConfigSettings configSettings = new ConfigSettings();
        long fetchInterval = 3600;
        configSettings.minimumFetchInterval = fetchInterval;
        ConfigSettings settingsCopy = new ConfigSettings();
        settingsCopy.minimumFetchInterval = configSettings.minimumFetchInterval;
        TaskUtils.call(new FetchTask(1, remoteConfig, settingsCopy), remoteConfig.executor);

        ConfigClient configClient = remoteConfig;
        Context context = configClient.context;
        // Collects the key-to-value pairs from the defaults XML; it stays empty if the resources
        // cannot be found.
        final HashMap defaults = new HashMap();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String currentTag = null;
                String value = null;
                String key = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        // currentTag holds the last opened tag, so the next text event knows
                        // whether it belongs to a key or a value.
                        currentTag = xml.getName();
                    } else if (eventType != XmlPullParser.END_TAG) {
                        if (eventType == XmlPullParser.TEXT && currentTag != null) {
                            char tagKind = 65535;
                            // The hash comparison narrows the choice to one of the two tag names
                            // and equals confirms it; any other tag keeps tagKind as is, which only
                            // logs a warning.
                            int hashCode = currentTag.hashCode();
                            if (hashCode != 106079) {
                                if (hashCode == 111972721 && currentTag.equals("value")) {
                                    tagKind = 0;
                                }
                            } else if (currentTag.equals("key")) {
                                tagKind = 1;
                            }
                            if (tagKind == 0) {
                                // Text inside a value tag goes to value, and text inside a key tag
                                // goes to key.
                                value = xml.getText();
                            } else if (tagKind != 1) {
                                Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                            } else {
                                key = xml.getText();
                            }
                        }
                    } else {
                        // Closing an entry stores the pair and then clears both halves, so nothing
                        // carries into the next entry. For example,
                        // <entry><key>a</key><value>b</value></entry> yields a mapped to b, while
                        // an entry missing either tag is logged and dropped.
                        if (xml.getName().equals("entry")) {
                            if (!(key == null || value == null)) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            value = null;
                            key = null;
                        }
                        // Each end tag clears currentTag, so text between tags is not read as a key
                        // or a value.
                        currentTag = null;
                    }
                    eventType = xml.next();
                }
            }
        } catch (XmlPullParserException e) {
            // A parse error stops the walk, and the pairs already collected are still used as
            // defaults below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        } catch (IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        try {
            ConfigDefaultsBuilder builder = ConfigDefaults.newBuilder();
            // The collected map becomes the defaults JSON; storing it is asynchronous, and its
            // result is passed on to ResultHandler.
            builder.configs = new JSONObject(defaults);
            configClient.defaultsClient.put(builder.build()).onSuccessTask(ImmediateExecutor.INSTANCE, new ResultHandler(7));
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            // On this path the defaults are not stored.
            TaskUtils.forResult(null);
        }
        ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
        // The interval comes from stored metadata and falls back to 43200 seconds (12 hours); it
        // is separate from the 3600 seconds submitted above.
        long minimumFetchInterval = fetchHandler.storage.metadata.getLong("minimum_fetch_interval_in_seconds", 43200);

        // The headers are copied, so the fetch-type entry is added only to this request and not to
        // the handler's own map.
        final HashMap headers = new HashMap(fetchHandler.headers);
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        fetchHandler.installations.fetchId()
                .continueWithTask(fetchHandler.executor, new FetchCallable(fetchHandler, minimumFetchInterval, headers))
                .onSuccessTask(ImmediateExecutor.INSTANCE, new ResultHandler(8))
                .onSuccessTask(remoteConfig.executor, new ActivateListener(remoteConfig))
                .addOnCompleteListener(this, new TaggedHolder(this, 6));

        // Navigation runs after AD_TIME_LIMIT, 600 ms, whatever the state of the animations
        // started in onStart.
        handler.postDelayed(navigateRunnable, AD_TIME_LIMIT);
    }


    @Override
    public final void onStart() {
        super.onStart();

        ViewGroup content = findViewById(R.id.parent);
        ViewGroup logo = findViewById(R.id.ll_logo);

        // A local handler is used, so these animation posts are not cancelled by onBackPressed.
        Handler handler = new Handler();

        // step is 3000 / 6 = 500 ms; the stages below start at 0, 750, 1250, 1250 and 1750 ms.
        long step = (long) (SPLASH_DISPLAY_LENGTH / 6f);

        // The first stage starts at once and lasts one step, 500 ms.
        handler.postDelayed(new FadeRunnable(findViewById(R.id.im_foam), true, step, new LinearOutSlowInInterpolator()), 0);

        handler.postDelayed(new FadeRunnable(step, findViewById(R.id.iv_x_logo), logo, true), (long) (step * 1.5));

        View logoImage = findViewById(R.id.iv_x_logo);
        LinearOutSlowInInterpolator slideInterpolator = new LinearOutSlowInInterpolator();
        findViewById(R.id.tv_x_logo).getHeight();
        // The logo slide and the text fade that follows both start at 2.5 steps (1250 ms) and last
        // 1.5 steps (750 ms), so they run together.
        handler.postDelayed(
                new SlideRunnable(
                        logoImage,
                        slideInterpolator,
                        (long) ( step * 1.5),
                        0),
                (long) (step * 2.0 + step * 0.5));


        handler.postDelayed(new FadeRunnable(findViewById(R.id.tv_x_logo), false, (long) (step * 1.5), new LinearOutSlowInInterpolator()), (long) (step * 2.0 + step * 0.5));

        // The tagline starts last, at 3.5 steps (1750 ms), with a quarter-step duration of 125 ms.
        handler.postDelayed(new FadeRunnable(findViewById(R.id.tv_splash_tagline), false, (long) (step / 4f), new LinearOutSlowInInterpolator()), (long) (step * 3.0 + step * 0.5));
    }


    @Override
    public final void finish() {
        super.finish();
        // Leaves with the platform fade animations rather than the exit animation used by the
        // other screens.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final boolean isSplashScreen() {
        return true;
    }

    @Override
    public final void onBackPressed() {

        super.onBackPressed();

        // Removing the navigation runnable keeps it from running after the user has left the
        // splash screen.
        handler.removeCallbacks(navigateRunnable);
    }

}
