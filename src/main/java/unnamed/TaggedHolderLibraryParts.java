// Library-internal parts moved out of TaggedHolder and left out of the build (pom.xml, "Out of the build").
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.ads.zzdms;
import com.google.android.gms.internal.ads.zzefw;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One holder type serves many callback interfaces: tag picks the behaviour in the methods that
 * switch on it, and value holds the object each interface method casts to its own type, so a
 * holder must be built with a value matching the interface it is used as, or the cast throws
 * ClassCastException.
 */
final class TaggedHolderLibraryParts implements OnApplyWindowInsetsListener, BreadcrumbRegistrar, Callback, TimestampConverter, AnalyticsEventListener, InstanceProvider, FileSupplier, ResultCallback, LowMemoryListener, RequestStarter, TaskContinuation, ByteSourceFactory, ActivityResultCallback, ValueConsumer, EventSink, Flusher {
    /**
     * Created and read under the TaggedHolder class lock in getInstance; clearGpidPrefs takes the
     * same lock.
     */
    public static TaggedHolder instance;

    /**
     * The boolean is not stored and value is not set here.
     */
    public TaggedHolder(int tag, boolean v) {
        this.tag = tag;
    }

    @Override
    public ByteSource createByteSource() {
        AtomicInteger atomicInteger = IdGenerator.NEXT_ID;
        // The array held in value is wrapped as it is; nothing is copied here.
        return new ByteArraySource((byte[]) this.value);
    }

    @Override
    public ResultFuture startRequest(RequestParams suggestQueryConfig) {
        PendingRequest inner = (PendingRequest) ((RequestHolder) value).request;
        String queryRaw = suggestQueryConfig.query;
        // All checks and updates happen under the request's lock, so two callers cannot both start
        // it.
        synchronized (inner.lock) {
            int state = inner.state;
            // Only states 1 and 3 may go on; any other state returns an already failed future with
            // error code 2.
            if (state != 1) {
                if (state != 3) {
                    return FutureUtil.immediateFailed(new zzefw(2));
                }
            }
            // A repeated call after the start returns the same future without connecting again.
            if (inner.started) {
                return inner.future;
            }
            // Example: a first call in state 1 moves it to 3, marks it started, records the query
            // and connects; a second call then passes the state check and returns here at the
            // started test.
            inner.state = 3;
            inner.started = true;
            inner.query = queryRaw;
            inner.connection.connect();
            SettableResult future = inner.future;
            // The listener runs on the background executor once the future completes.
            future.delegate.addListener(new RequestRunnable(inner, 0), AdExecutors.BACKGROUND);
            return future;
        }
    }

    @Override
    public void handle(BreadcrumbHandler analytics) {
        // The handler stored here is what logBreadcrumb later reads; until this runs logBreadcrumb
        // finds no handler and does nothing.
        value = analytics;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", (Throwable) null);
        }
    }

    @Override
    public long convertTimestamp(long input) {
        StreamMetadata filter = (StreamMetadata) this.value;
        // getClass throws NullPointerException when value is null, so a missing stream fails here.
        filter.getClass();
        String store = PlatformInfo.DEVICE_INFO;
        // The input is scaled by sampleRate over one million and clamped to the last sample index:
        // with sampleRate 44100 and totalSamples 100000, 2000000 gives 88200, while 3000000 gives
        // 132300, clamped to 99999; a negative input gives 0.
        long converted = (input * filter.sampleRate) / 1000000;
        long range = filter.totalSamples + -1;
        return Math.max(0L, Math.min(converted, range));
    }

    @Override
    public void logBreadcrumb(Bundle params, String name) {
        BreadcrumbHandler analytics = (BreadcrumbHandler) this.value;
        if (analytics != null) {
            try {
                String analyticsEventLogPayload = "" + buildEventJson(params, name);
                CrashCore inner = analytics.core;
                // The breadcrumb carries the time since the core's start, not the wall clock.
                long elapsed = System.currentTimeMillis() - inner.startTime;
                ((TaskQueue) inner.worker.queue).submit(new BreadcrumbTask(inner, elapsed, analyticsEventLogPayload, 0));
            } catch (JSONException e) {
                // A payload that cannot be built into JSON is dropped with a warning rather than
                // failing the caller.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", (Throwable) null);
            }
        }
    }

    /**
     * Builds {"name": name, "parameters": {...}} with every bundle key copied through bundle.get;
     * put can raise JSONException, for example on a NaN double, which logBreadcrumb catches.
     */
    public static String buildEventJson(Bundle bundle, String name) throws JSONException {
        JSONObject analyticsEventLogPayload = new JSONObject();
        JSONObject params = new JSONObject();
        for (String k : bundle.keySet()) {
            params.put(k, bundle.get(k));
        }
        analyticsEventLogPayload.put("name", name);
        analyticsEventLogPayload.put("parameters", params);
        return analyticsEventLogPayload.toString();
    }

    /**
     * The instance is made on the first call only; later calls return it and ignore their context.
     */
    public static final TaggedHolder getInstance(Context context) {
        TaggedHolder taggedHolder;
        synchronized (TaggedHolder.class) {
            if (instance == null) {
                instance = new TaggedHolder(context);
            }
            taggedHolder = instance;
        }
        return taggedHolder;
    }

    @Override
    public PendingTask buildCrashReports(Object settingsData) {
        AppSettings settingsDataResult = (AppSettings) settingsData;
        ReportingCore inner = ((ReportCallbacks) this.value).core;
        // Without settings nothing is sent, and an already completed task with a null result is
        // returned.
        if (settingsDataResult == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", (Throwable) null);
            return TaskUtil.forResult(null);
        }
        // Sending the pending reports and the upload both start now; the returned task completes
        // once both have.
        PendingTask[] taskArr = new PendingTask[2];
        taskArr[0] = ReportingCore.sendPendingReports(inner);
        taskArr[1] = inner.uploader.upload(null, (TaskQueue) inner.worker.queue);
        return TaskUtil.whenAll(Arrays.asList(taskArr));
    }

    @Override
    public Object get() {
        Context appContext = (Context) ((ValueProvider) value).get();
        Integer schemaVersion = Integer.valueOf(EventDatabaseHelper.SCHEMA_VERSION);
        // The helper uses the context from the provider and the fixed schema version.
        return new EventDatabaseHelper(appContext, "com.google.android.datatransport.events", schemaVersion.intValue());
    }

    public void clearGpidPrefs() {
        // Both keys are removed under the class lock also taken by getInstance.
        synchronized (TaggedHolder.class) {
            AdPreferences ap = (AdPreferences) this.value;
            ap.remove("vendor_scoped_gpid_v2_id");
            ap.remove("vendor_scoped_gpid_v2_creation_time");
        }
    }

    @Override
    public void onTrimMemory(int level) {
        ((MemoryAwareComponent) this.value).onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        ((MemoryAwareComponent) this.value).onLowMemory();
    }

    @Override
    public void onCallbackResult(Object unhandledResult) {
        // Tag 15 releases the held engine; the result is only cast and not otherwise used.
        switch (tag) {
            case 15:
                EngineReference engineReference = (EngineReference) unhandledResult;
                AdLog.debug("Releasing engine reference.");
                ((EngineHolder) this.value).engine.release();
                return;
            default:
                ShowCallback callback = (ShowCallback) unhandledResult;
                String zzdmsMessage = ((zzdms) this.value).getMessage();
                // A failure without a message still reports a fixed text, always with error code
                // 12.
                if (zzdmsMessage == null) {
                    zzdmsMessage = "Internal show error.";
                }
                callback.onFailure(AdErrors.create(12, zzdmsMessage, null));
                return;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        ProxyBillingActivityV2 owner = (ProxyBillingActivityV2) this.value;
        ActivityResult activityResult = (ActivityResult) result;
        Intent resultData = activityResult.getData();
        int billingResponseCode = BillingUtils.getResultFromIntent(resultData, "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = owner.y;
        // The receiver, when set, gets the response code and the result's extras, or null extras
        // when no data came back.
        if (resultReceiver != null) {
            resultReceiver.send(billingResponseCode, resultData == null ? null : resultData.getExtras());
        }
        // -1 is Activity.RESULT_OK; a warning is logged when either the activity result or the
        // billing code is not a success, and the activity finishes in every case.
        if (activityResult.getResultCode() != -1 || billingResponseCode != 0) {
            BillingUtils.logWarn("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + activityResult.getResultCode() + " and billing's responseCode: " + billingResponseCode);
        }
        owner.finish();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.value;
        // Insets are kept only when the layout fits system windows; otherwise null is stored.
        WindowInsetsCompat lastInsets = appBarLayout.getFitsSystemWindows() ? insets : null;
        // Drawing and layout are redone only when the stored insets change; the insets are
        // returned unconsumed either way.
        if (!ObjectsCompat.equals(appBarLayout.B, lastInsets)) {
            appBarLayout.B = lastInsets;
            appBarLayout.setWillNotDraw(!(appBarLayout.R != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return insets;
    }

    private void applyPingConfig(Object response) {
        PingResponse pingResponse = (PingResponse) response;
        Flag samplePingDimension = Flags.PING_SAMPLING;
        // Nothing changes unless the sampling flag is on; the quota is set first, then the
        // interval under the throttle's lock.
        if (((Boolean) ClientSingletons.INSTANCE.flagStore.get(samplePingDimension)).booleanValue()) {
            PingReporter vAds = (PingReporter) this.value;
            PingConfig config = (PingConfig) pingResponse.body.config;
            vAds.throttle.setQuota(config.quota);
            PingThrottle inner = vAds.throttle;
            long sampleOffMs = config.intervalMs;
            synchronized (inner.lock) {
                inner.intervalMs = sampleOffMs;
            }
        }
    }

    public static TaggedHolder fromLetter(String letterStr) {
        LetterState state;
        // Null, empty or longer input maps to UNINITIALIZED: "A" goes to fromChar('A'), while "AB"
        // and "" do not.
        if (TextUtils.isEmpty(letterStr) || letterStr.length() > 1) {
            state = LetterState.UNINITIALIZED;
        } else {
            state = LetterStates.fromChar(letterStr.charAt(0));
        }
        return new TaggedHolder(state, 26);
    }

    @Override
    public void onEvent(AdEvent event) {
        try {
            if (false) {
                throw new RemoteException();
            }
            ((AdCallbackProxy) this.value).deliver(event.getPayload());
        } catch (RemoteException e) {
            // A RemoteException is logged with an empty message and not rethrown.
            AdLog.logException("", e);
        }
    }

    @Override
    public void onMessage(Object obj) {
        // The same tags as onError: 11 dispatcher, 14 attribution, 18 pending future, 27 ping
        // config, and any other tag treats the object as the ping database.
        switch (tag) {
            case 11:
                AdEventDispatcher inner = (AdEventDispatcher) this.value;
                AdSignal inputEvent = (AdSignal) obj;
                synchronized (inner) {
                    // Dispatching holds the dispatcher's own monitor, as onError does.
                    inner.dispatch(new SignalTask(inputEvent, 27));
                }
                return;
            case 14:
                String url = (String) obj;
                AdWebViewHost owner = (AdWebViewHost) this.value;
                // The attribution stays null when the host has no ad config, and the reporter
                // still starts.
                AttributionConfig attribution = null;
                if (owner.getAdConfig() != null) {
                    attribution = owner.getAdConfig().attribution;
                }
                new AttributionReporter(owner.getContext(), owner.getVersionInfo().versionString, url, attribution).start();
                return;
            case 18:
                Void v = (Void) obj;
                // Completion, whatever the result, takes the future out of the active set; onError
                // does the same on failure.
                PendingFutures.ACTIVE.remove((ResultFuture) this.value);
                return;
            case 27:
                applyPingConfig(obj);
                return;
            default:
                SQLiteDatabase db = (SQLiteDatabase) obj;
                // A failing task is logged and not rethrown, so the caller carries on.
                try {
                    ((DatabaseTask) this.value).run(db);
                } catch (Exception e) {
                    AdLog.error("Error executing function on offline buffered ping database: " + e.getMessage());
                }
                return;
        }
    }

    @Override
    public void onError(Throwable e) {
        switch (tag) {
            case 11:
                AdEventDispatcher inner = (AdEventDispatcher) this.value;
                String message = e.getMessage();
                synchronized (inner) {
                    inner.dispatch(new ErrorTask(message, 5));
                }
                return;
            case 14:
                AdRuntime.instance.crashReporter.report("DefaultGmsgHandlers.attributionReportingManager", e);
                return;
            case 18:
                PendingFutures.ACTIVE.remove((ResultFuture) this.value);
                return;
            case 27:
                Flag samplePingDimension = Flags.PING_SAMPLING;
                if (((Boolean) ClientSingletons.INSTANCE.flagStore.get(samplePingDimension)).booleanValue()) {
                    // Only a message matching the quota pattern changes the quota, taken from its
                    // first group; other errors are ignored.
                    Matcher matcher = PingReporter.QUOTA_PATTERN.matcher(e.getMessage());
                    if (matcher.matches()) {
                        ((PingReporter) this.value).throttle.setQuota(Integer.parseInt(matcher.group(1)));
                        return;
                    }
                    return;
                }
                return;
            default:
                AdLog.error("Failed to get offline buffered ping database: " + e.getMessage());
                return;
        }
    }

    @Override
    public File getCacheFile() {
        return (File) this.value;
    }

    @Override
    public void flush() {
        ((PendingWriter) this.value).flush();
    }

    public TaggedHolder(Context context) {
        this.tag = 0;
        // The shared preferences object is made once and then reused by every holder built this
        // way.
        if (AdPreferences.instance == null) {
            AdPreferences.instance = new AdPreferences(context, 7);
        }
        this.value = AdPreferences.instance;
        AdIdInitializer.init(context);
    }

    /**
     * Tag 3 is what buildCrashReports expects; cName is not stored.
     */
    public TaggedHolder(ReportCallbacks owner, String cName) {
        this.tag = 3;
        this.value = owner;
    }

    /**
     * innerObj is not stored; only tag and value are kept.
     */
    public TaggedHolder(int tag, Object innerObj, Object value) {
        this.tag = tag;
        this.value = value;
    }

    /**
     * A null array gives an empty list, and entries that are not JSON objects are skipped: [{...},
     * 5, {...}] yields two records.
     */
    public TaggedHolder(JSONArray jsonArray) {
        this.tag = 4;
        ArrayList arrayList = new ArrayList();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.optJSONObject(i);
                if (json != null) {
                    arrayList.add(new JsonRecord(json));
                }
            }
        }
        this.value = arrayList;
    }

    public TaggedHolder(EngineHolder nativeAdEngine) {
        this.tag = 15;
        // A null engine is rejected here rather than at release time.
        Objects.requireNonNull(nativeAdEngine);
        this.value = nativeAdEngine;
    }

    public TaggedHolder(int tag) {
        this.tag = tag;
        // Tag 13 holds a new PendingTask; every other tag holds a new CopyOnWriteArrayList.
        switch (tag) {
            case 13:
                this.value = new PendingTask();
                return;
            default:
                this.value = new CopyOnWriteArrayList();
                return;
        }
    }
}
