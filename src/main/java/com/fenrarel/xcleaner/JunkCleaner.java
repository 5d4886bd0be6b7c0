/*
 * Application subclass that applies a saved language to the base context, lazily builds a shared
 * preferences helper and a scheduler, opens a Play billing connection on demand and loads and
 * shows interstitial ads only for users who are not premium. The preferences helper is the shared
 * state: billing setup and both ad methods read it, and the getters create it on first use, so
 * they work even before onCreate has run. Interstitials follow a load, show, clear and reload
 * cycle through the interstitialAd field. onCreate also claims a process-wide initializer slot
 * once and then installs a crash handler.
 */
package com.fenrarel.xcleaner;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDexApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;

import unnamed.AdLoadRequest;
import unnamed.AdLog;
import unnamed.AdRequestConfig;
import unnamed.AppCrashHandler;
import unnamed.AppHolder;
import unnamed.BillingEvents;
import unnamed.BillingLog;
import unnamed.BillingManager;
import unnamed.BillingServiceConnection;
import unnamed.BillingSetupListener;
import unnamed.BillingState;
import unnamed.BillingStatus;
import unnamed.BillingStatuses;
import unnamed.CleanScheduler;
import unnamed.CleanerPreferences;
import unnamed.CleanerState;
import unnamed.ConfigCache;
import unnamed.ConfigParameterReader;
import unnamed.ConfigSnapshot;
import unnamed.ContentCallbackWrapper;
import unnamed.DefaultInitializer;
import unnamed.InitErrors;
import unnamed.InitializerGuard;
import unnamed.InterstitialDismissCallback;
import unnamed.InterstitialLoadCallback;
import unnamed.InterstitialLoader;
import unnamed.LoadedInterstitial;
import unnamed.LocaleUtils;
import unnamed.PlayBillingConnector;
import unnamed.ProductInfo;
import unnamed.PurchaseUpdateListener;
import unnamed.RemoteConfigComponent;
import unnamed.RemoteInterstitial;
import unnamed.ServiceRegistry;

public class JunkCleaner extends MultiDexApplication {
   public static boolean isInitialized;
   /**
    * showInterstitialAd does nothing while this is null and sets it back to null after every show,
    * so one ad is never shown twice.
    */
   public LoadedInterstitial interstitialAd;
   public CleanerPreferences prefsHelper;
   public CleanScheduler scheduler;
   public CleanerState cleanerState = null;
   public BillingManager billingManager = null;
   public ArrayList cachedItems = new ArrayList();
   public long cleanableBytes = 0L;
   public String cleanableSizeText = "";
   public long totalBytes = 0L;
   public String totalSizeText = "";
   public long usedBytes = 0L;
   public String usedSizeText = "";
   public String freeSizeText = "";
   /**
    * Re-entrancy guard for startBillingConnection: set before the manager is built and cleared
    * only after it is stored.
    */
   public boolean billingSetupInProgress = false;
   /**
    * Epoch milliseconds, subtracted from the current time and compared with the capping interval
    * in showInterstitialAd.
    */
   public long lastInterstitialTime = 0L;
   public int interstitialCount = 0;
   /**
    * Premium state as billing leaves it; TaggedHolder reads it at launch. Billing sets nothing here
    * while no purchase is made, so it stays null and the user is not premium.
    */
   public BillingState billingState;
   /**
    * Product details of the premium subscription for ClickHandler's purchase flow; null until
    * billing delivers them.
    */
   public ProductInfo sessionTracker;

   public JunkCleaner() {
      new ArrayList<>();
      this.cleanableSizeText = "0 GB";
   }

   /**
    * Creates the preferences helper before the scheduler so the scheduler always gets a non-null
    * helper; later calls return the same scheduler instance.
    */
   public final CleanScheduler getAppHelper() {
      if (this.prefsHelper == null) {
         this.prefsHelper = CleanerPreferences.getInstance(this);
      }

      if (this.scheduler == null) {
         this.scheduler = new CleanScheduler(2, this, this.prefsHelper);
      }

      return this.scheduler;
   }

   /**
    * Wraps the base context in one for the language stored under the helper key, falling back to
    * the device's default language when nothing is stored.
    */
   @Override
   public final void attachBaseContext(Context base) {
      try {
         String defaultLang = Locale.getDefault().getLanguage();
         String currentLang = PreferenceManager.getDefaultSharedPreferences(base).getString("Locale.Helper.Selected.Language", defaultLang);
         // The second lookup uses the first result as its fallback, so it yields the same language
         // as currentLang.
         Context context = LocaleUtils.applyLanguage(base, PreferenceManager.getDefaultSharedPreferences(base).getString("Locale.Helper.Selected.Language", currentLang));
         super.attachBaseContext(context);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * The custom clean items that CustomCleanItemActivity adds and removes, kept in the preferences
    * store.
    */
   public final ScannerRegistry getScannerRegistry() {
      return new ScannerRegistry(this.getPrefsHelper());
   }

   public final CleanerPreferences getPrefsHelper() {
      if (this.prefsHelper == null) {
         this.prefsHelper = CleanerPreferences.getInstance(this);
      }

      return this.prefsHelper;
   }

   /**
    * Builds the billing manager at most once; after that, each call only points the existing
    * manager at the given activity, so every screen can call this without reconnecting.
    */
   public final void startBillingConnection(Activity activity) {
      if (this.billingManager == null) {
         if (!this.billingSetupInProgress) {
            this.billingSetupInProgress = true;
            BillingManager billingManagerInstance = new BillingManager();
            billingManagerInstance.state = new BillingState(15);
            billingManagerInstance.connected = false;
            billingManagerInstance.activity = activity;
            billingManagerInstance.context = this;
            billingManagerInstance.preferences = this.getPrefsHelper();
            // The premium SKU is a static value read from stored preferences, with a built-in
            // default when none has been saved.
            BillingManager.premiumSku = CleanerPreferences.preferences.getString("KEY_PREMIUM_SKUtgy", "xcleaner_premium_v1_trial_7d_yearly");
            billingManagerInstance.handler = new Handler();
            CleanerPreferences prefs = new CleanerPreferences(26);
            PurchaseUpdateListener purchaseListener = new PurchaseUpdateListener(billingManagerInstance, 0);
            PlayBillingConnector doUtils = new PlayBillingConnector(prefs, this, purchaseListener);
            billingManagerInstance.billingClient = doUtils;
            BillingSetupListener setupListener = new BillingSetupListener(billingManagerInstance, 3);
            // Four outcomes: an already ready client reports OK at once; a client in state 1
            // (connecting) or state 3 (closed) reports that error; any other state starts a new
            // bind.
            if (doUtils.isReady()) {
               BillingLog.debug("BillingClient", "Service connection is valid. No need to re-initialize.");
               doUtils.recordSuccess(BillingEvents.success(6));
               setupListener.onSetupFinished(BillingStatuses.OK);
            } else if (doUtils.connectionState == 1) {
               BillingLog.warn("BillingClient", "Client is already in the process of connecting to billing service.");
               BillingStatus connecting = BillingStatuses.ALREADY_CONNECTING;
               doUtils.recordFailure(BillingEvents.failure(37, 6, connecting));
               setupListener.onSetupFinished(connecting);
            } else if (doUtils.connectionState == 3) {
               BillingLog.warn("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
               BillingStatus closed = BillingStatuses.CLIENT_CLOSED;
               doUtils.recordFailure(BillingEvents.failure(38, 6, closed));
               setupListener.onSetupFinished(closed);
            } else {
               // Marked as connecting before the bind, so a call that reaches this client during
               // setup takes the "already connecting" branch instead of binding twice.
               doUtils.connectionState = 1;
               BillingLog.debug("BillingClient", "Starting in-app billing setup.");
               doUtils.serviceConnection = new BillingServiceConnection(doUtils, setupListener);
               // Bind explicitly to the Play Store's billing service
               Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
               intent.setPackage("com.android.vending");
               List<ResolveInfo> services = doUtils.context.getPackageManager().queryIntentServices(intent, 0);
               // 39: bind blocked, 40: no valid Play Store, 41: no billing service found
               int failureReason = 1;
               boolean bound = false;
               // Only the first resolved service is checked, and it must belong to the Play Store
               // package. If that entry has no serviceInfo, failureReason stays 1.
               if (services != null && !services.isEmpty()) {
                  ServiceInfo serviceInfo = services.get(0).serviceInfo;
                  if (serviceInfo != null) {
                     String packageName = serviceInfo.packageName;
                     String serviceName = serviceInfo.name;
                     if ("com.android.vending".equals(packageName) && serviceName != null) {
                        ComponentName component = new ComponentName(packageName, serviceName);
                        Intent explicitIntent = new Intent(intent);
                        explicitIntent.setComponent(component);
                        explicitIntent.putExtra("playBillingLibraryVersion", doUtils.libraryVersion);
                        // When binding succeeds, setupListener is not called here; it was handed
                        // to the BillingServiceConnection created above.
                        if (doUtils.context.bindService(explicitIntent, doUtils.serviceConnection, Context.BIND_AUTO_CREATE)) {
                           BillingLog.debug("BillingClient", "Service was bonded successfully.");
                           bound = true;
                        } else {
                           BillingLog.warn("BillingClient", "Connection to Billing service is blocked.");
                           failureReason = 39;
                        }
                     } else {
                        BillingLog.warn("BillingClient", "The device doesn't have valid Play Store.");
                        failureReason = 40;
                     }
                  }
               } else {
                  failureReason = 41;
               }

               // On any failure the state goes back to 0 so a later attempt can bind again, and
               // the listener is told synchronously that the service is unavailable.
               if (!bound) {
                  doUtils.connectionState = 0;
                  BillingLog.debug("BillingClient", "Billing service unavailable on device.");
                  BillingStatus unavailable = BillingStatuses.SERVICE_UNAVAILABLE;
                  doUtils.recordFailure(BillingEvents.failure(failureReason, 6, unavailable));
                  setupListener.onSetupFinished(unavailable);
               }
            }

            // Stored whatever the setup outcome, so later calls go to the else branch and only
            // update the activity.
            this.billingManager = billingManagerInstance;
            this.billingSetupInProgress = false;
         }

      } else {
         this.billingManager.activity = activity;
      }
   }

   /**
    * Called when the ads SDK has finished initializing: loads the first interstitial.
    */
   public final void onAdsReady() {
      this.loadInterstitialAd();
   }

   /**
    * Called when the launch screen's remote config has been stored, with the premium SKU it holds:
    * connects billing for that activity.
    */
   public final void onSplashReady(Activity activity) {
      this.startBillingConnection(activity);
   }

   /**
    * Requests a new interstitial only for non-premium users whose launch count is above the open
    * limit. With the defaults of 1 and 3, nothing loads until the stored launch count reaches 4.
    */
   public final void loadInterstitialAd() {
      try {
         if (!this.getPrefsHelper().isPremium()) {
            int launchCount = CleanerPreferences.preferences.getInt("KEY_NUMBER_OF_LAUNCHES09", 1);
            if (launchCount > CleanerPreferences.preferences.getInt("KEY_INTERSTITIAL_APP_OPEN_LIMIT76fy", 3)) {
               String adUnitId = this.getString(R.string.admob_interstitial_id);
               AdRequestConfig requestConfig = new AdRequestConfig(0);
               InterstitialLoader.load(this, adUnitId, new AdLoadRequest(requestConfig), new InterstitialLoadCallback(this));
            }
         }

      } catch (Exception e) {
         // Any failure while loading is dropped without logging, so the app simply has no ad
         // ready.
         return;
      }
   }

   /**
    * Shows the held interstitial only for non-premium users, and only if more time than the
    * remotely configured capping interval has passed since lastInterstitialTime. Every exception
    * is swallowed.
    */
   public final void showInterstitialAd(Activity activity) {
      try {
         if (!this.getPrefsHelper().isPremium() && this.interstitialAd != null) {
            long timeSinceLastAd = System.currentTimeMillis() - this.lastInterstitialTime;
            ServiceRegistry registry = ServiceRegistry.getInstance();
            registry.ensureActive();
            // The capping value comes from the remote config component in the service registry;
            // ensureActive is called first.
            ConfigParameterReader config = ((RemoteConfigComponent) registry.components.get(RemoteConfigComponent.class)).getConfig().parameterReader;
            ConfigCache activatedCache = config.activatedCache;
            ConfigSnapshot activated = activatedCache.getCached();
            Long value;
            // Lookup order: the activated config snapshot, then the defaults snapshot, then 0 with
            // a missing-value log. A missing key or a JSON type error counts as absent.
            if (activated != null) {
               try {
                  value = activated.values.getLong("interstitial_capping_seconds");
               } catch (JSONException e) {
                  value = null;
               }
            } else {
               value = null;
            }

            long cappingSeconds;
            if (value != null) {
               // Activation read notifications are sent only when the value came from the
               // activated snapshot, not from defaults.
               config.notifyActivatedRead("interstitial_capping_seconds", activatedCache.getCached());
               cappingSeconds = value;
            } else {
               ConfigSnapshot defaultsFetched = config.defaultsCache.getCached();
               Long defaultValue;
               if (defaultsFetched != null) {
                  try {
                     defaultValue = defaultsFetched.values.getLong("interstitial_capping_seconds");
                  } catch (JSONException e) {
                     defaultValue = null;
                  }
               } else {
                  defaultValue = null;
               }

               if (defaultValue != null) {
                  cappingSeconds = defaultValue;
               } else {
                  ConfigParameterReader.logValueMissing("interstitial_capping_seconds", "Long");
                  cappingSeconds = 0L;
               }
            }

            // A value of 0, whether configured or the missing-value fallback, becomes 120 seconds,
            // so capping can never be switched off by setting it to zero.
            if (cappingSeconds == 0L) {
               cappingSeconds = 120L;
            }

            // Example: 120 seconds gives 120000 ms. An ad shown 90000 ms ago is skipped and one
            // shown 130000 ms ago is shown. Because the test is strict, exactly 120000 ms is still
            // skipped.
            long intervalMs = cappingSeconds * 1000L;
            if (timeSinceLastAd > intervalMs) {
               // The dismiss callback is attached after show is called, through the ad's remote
               // service. If there is no service, no callback is set.
               this.interstitialAd.show(activity);
               LoadedInterstitial shownAd = this.interstitialAd;
               InterstitialDismissCallback callback = new InterstitialDismissCallback(this);

               try {
                  RemoteInterstitial adService = shownAd.adService;
                  if (adService != null) {
                     adService.setContentCallback(new ContentCallbackWrapper(callback));
                  }
               } catch (RemoteException e) {
                  AdLog.error("#007 Could not call remote method.", e);
               }

               // Clears the reference before reloading, so the same ad object is never shown again
               // while the next one loads.
               this.interstitialAd = null;
               this.loadInterstitialAd();
            }
         }

      } catch (Exception e) {
         return;
      }
   }

   /**
    * Registers this instance in AppHolder and builds both helpers eagerly, before the initializer
    * and crash-handler steps.
    */
   @Override
   public final void onCreate() {
      super.onCreate();
      AppHolder.application = this;
      this.prefsHelper = CleanerPreferences.getInstance(this);
      this.scheduler = new CleanScheduler(2, this, this.prefsHelper);
      installInitializer:
      {
         // getAndSet lets only the first onCreate in the process try to install the default
         // initializer; later calls skip straight to installing the crash handler.
         if (!InitializerGuard.claimed.getAndSet(true)) {
            DefaultInitializer initializeWrapper = new DefaultInitializer();
            if (!DefaultInitializer.initialized.get()) {
               AtomicReference previousInitializer = DefaultInitializer.current;

               // Keeps retrying compareAndSet while the slot is still empty. A successful set
               // breaks out of the labeled block and goes on to the crash handler.
               do {
                  if (previousInitializer.compareAndSet(null, initializeWrapper)) {
                     break installInitializer;
                  }
               } while (previousInitializer.get() == null);

               // Reaching this point means another initializer already holds the slot; the method
               // reports it and returns before installing the crash handler.
               InitErrors.report("Initializer was already set, possibly with a default during initialization");
               return;
            }

            InitErrors.report("Already initialized");
            return;
         }
      }

      Thread.getDefaultUncaughtExceptionHandler();
      // Replaces the process-wide default handler, so every uncaught exception on any thread goes
      // to AppCrashHandler.
      Thread.setDefaultUncaughtExceptionHandler(new AppCrashHandler());
   }
}
