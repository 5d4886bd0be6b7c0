// Library-internal parts moved out of DispatchRunnable and left out of the build (pom.xml, "Out of the build").
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.gms.internal.ads.zzbag;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.concurrent.ArrayBlockingQueue;

final class DispatchRunnableLibraryParts {
    public DispatchRunnable(ClientHost host, ClientPayload payload) {
        taskId = 13;
        this.target = payload;
    }

    /**
     * Lets only one collection run at a time. The running flag is tested and set under the
     * collector's lock, so a call that finds it already set returns at once. collect itself runs
     * outside the lock, so other callers wait only for the flag check. An Exception from collect
     * is passed to errorReporter with 2023 and -1, and the run then goes on to clear the flag.
     */
    private final void runSignalCollection() {
        AdSignalCollector collector = (AdSignalCollector) this.target;
        synchronized (collector.lock) {
            if (collector.running) {
                return;
            }
            collector.running = true;
        }
        try {
            collector.collect();
        } catch (Exception e) {
            ((AdSignalCollector) this.target).errorReporter.report(2023, -1L, e);
        }
        // The target is read again and the flag is cleared under the same lock, so after a normal
        // return or a caught Exception a later call can collect again.
        AdSignalCollector collector1 = (AdSignalCollector) this.target;
        synchronized (collector1.lock) {
            collector1.running = false;
        }
    }

    /**
     * Settles enabled once, with a double check. The unlocked null test skips the lock once a
     * value exists, and the test under readyCondition stops a second thread from redoing the work.
     * enabled ends true only when the flag reads true and AdShieldFactory.create returns. For
     * example, flag on but create throws gives false, and adShieldClient is not assigned.
     */
    private final void initAdShield() {
        AdShieldLoader loader = (AdShieldLoader) this.target;
        if (loader.enabled == null) {
            synchronized (AdShieldLoader.readyCondition) {
                if (loader.enabled != null) {
                    return;
                }
                boolean enabled = false;
                boolean flagOn = false;
                // An IllegalStateException while reading the flag counts as the flag being off.
                try {
                    flagOn = (Boolean) AdFlags.adShieldEnabled.get();
                } catch (IllegalStateException e) {}
                if (flagOn) {
                    try {
                        AdShieldLoader.adShieldClient = AdShieldFactory.create(((AdShieldLoader) this.target).config.context, "ADSHIELD");
                        enabled = flagOn;
                    } catch (Throwable e) {}
                } else {
                    enabled = flagOn;
                }
                ((AdShieldLoader) this.target).enabled = enabled;
                // readyCondition is opened only after enabled is stored, so a thread released by
                // it sees the decided value.
                AdShieldLoader.readyCondition.open();
            }
        }
    }

    /**
     * Reports the move to background at most once per foreground period. The switch happens only
     * while inForeground is true and tracking is on. inForeground is cleared before any listener
     * runs, and everything happens under monitor.lock, so two calls in a row produce one
     * notification.
     */
    private final void notifyBackground() {
        AppForegroundMonitor monitor = (AppForegroundMonitor) this.target;
        synchronized (monitor.lock) {
            if (monitor.inForeground.get() && monitor.trackingEnabled) {
                monitor.inForeground.set(false);
                AdLog.debug("App went background");
                ArrayList list = monitor.listeners;
                // The size is read once before the loop. Each listener is called in list order.
                int size = list.size();
                int i = 0;
                while (i < size) {
                    Object o = list.get(i);
                    i++;
                    ForegroundListener listener = (ForegroundListener) o;
                    try {
                        // A listener that throws is logged and the loop goes on to the next one.
                        listener.onForegroundChanged(false);
                    } catch (Exception e) {
                        AdLog.error("", e);
                    }
                }
            } else {
                AdLog.debug("App is still foreground");
            }
        }
    }

    /**
     * Under the event's lock, sends the event over the connection as five transactions in a fixed
     * order: codes 5 (payload bytes), 6 (int 0), 7 (event code), 4 (null int array), then 3 (empty
     * parcel). When the connection is not connected, nothing is sent. A RemoteException from any
     * transaction skips the rest and is logged as a warning.
     */
    private final void logClearcut() {
        ClearcutLogEvent event = (ClearcutLogEvent) this.target;
        synchronized (event) {
            try {
                // lets the catch below name the checked exception
                if (false) {
                    throw (RemoteException) null;
                }
                ClearcutConnection connection = (ClearcutConnection) event.connection;
                if (!connection.connected) {
                    return;
                }
                ClearcutService service = (ClearcutService) connection.service;
                byte[] payload = (byte[]) event.payload;
                BinderProxy proxy = (ClearcutServiceProxy) service;
                Parcel parcel = proxy.obtainParcel();
                parcel.writeByteArray(payload);
                proxy.transact(parcel, 5);
                BinderProxy proxy1 = (ClearcutServiceProxy) (ClearcutService) connection.service;
                Parcel parcel1 = proxy1.obtainParcel();
                parcel1.writeInt(0);
                proxy1.transact(parcel1, 6);
                ClearcutService service1 = (ClearcutService) connection.service;
                int eventCode = event.eventCode;
                BinderProxy proxy2 = (ClearcutServiceProxy) service1;
                Parcel parcel2 = proxy2.obtainParcel();
                parcel2.writeInt(eventCode);
                proxy2.transact(parcel2, 7);
                BinderProxy proxy3 = (ClearcutServiceProxy) (ClearcutService) connection.service;
                Parcel parcel3 = proxy3.obtainParcel();
                parcel3.writeIntArray(null);
                proxy3.transact(parcel3, 4);
                BinderProxy proxy4 = (ClearcutServiceProxy) (ClearcutService) connection.service;
                proxy4.transact(proxy4.obtainParcel(), 3);
                return;
            } catch (RemoteException e) {
                AdLog.warn("Clearcut log failed", e);
                return;
            }
        }
    }

    /**
     * Runs as a consumer loop that blocks on the queue. Only an interrupt during take or toReport
     * ends it. An event whose report has an empty first part is dropped without sending.
     */
    private final void drainCsiQueue() {
        CsiReporter reporter = (CsiReporter) this.target;
        reporter.getClass();
        while (true) {
            CsiEvent event;
            StringPair report;
            try {
                event = (CsiEvent) ((ArrayBlockingQueue) reporter.queue).take();
                report = event.toReport();
            } catch (InterruptedException e) {
                AdLog.info("CsiReporter:reporter interrupted", e);
                return;
            }
            if (!TextUtils.isEmpty(report.first)) {
                LinkedHashMap baseParams = (LinkedHashMap) reporter.baseParams;
                LinkedHashMap params;
                // The event's params are read under its own lock, then merged with the reporter's
                // base params outside it before sending.
                synchronized (event.lock) {
                    AdRuntime.instance.clock.currentTime();
                    params = event.params;
                }
                reporter.send(reporter.merge(baseParams, params), report);
            }
        }
    }

            /**
             * Queries subscriptions and answers the callback exactly once. It answers notReady
             * with an empty list when the client is not ready, and otherwise submits a QueryTask
             * with a 30000 ms timeout handled by TimeoutTask.
             */
            case 0: {
                BillingConnection client = (BillingConnection) ((BillingManager) this.target).client;
                BillingCallback callback = new BillingCallback(this, 2);
                client.getClass();
                if (!client.isReady()) {
                    BillingOutcome notReady = BillingOutcomes.notReady;
                    client.log(BillingLogEntry.of(2, 9, notReady));
                    ResultList sharedResults = ResultLists.SHARED;
                    callback.onResult(notReady, EmptyResultList.INSTANCE);
                    return;
                }
                if (TextUtils.isEmpty("subs")) {
                    BillingRuntimeLog.warn("BillingClient", "Please provide a valid product type.");
                    BillingOutcome invalidType = BillingOutcomes.invalidProductType;
                    client.log(BillingLogEntry.of(50, 9, invalidType));
                    ResultList sharedResults = ResultLists.SHARED;
                    callback.onResult(invalidType, EmptyResultList.INSTANCE);
                    return;
                }
                // A null result from submit means the query was not started, so the callback gets
                // the client's current state and an empty list right away.
                if (client.submit(new QueryTask(0, client, callback), 30000L, new TimeoutTask(5, client, callback), client.getHandler()) == null) {
                    BillingOutcome state = client.currentState();
                    client.log(BillingLogEntry.of(25, 9, state));
                    ResultList sharedResults = ResultLists.SHARED;
                    callback.onResult(state, EmptyResultList.INSTANCE);
                }
                return;
            }
            case 1: {
                SettlingTracker tracker = (SettlingTracker) this.target;
                // posted is cleared first so that a further settle step can be posted again.
                tracker.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) tracker.behavior;
                ViewDragHelper viewDragHelper = bottomSheetBehavior.viewDragHelper;
                // While the drag helper is still moving the sheet, another step toward targetState
                // is scheduled. Once it stops, a sheet still marked STATE_SETTLING is given
                // targetState.
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    tracker.continueSettlingTo(tracker.targetState);
                    return;
                }
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_SETTLING) {
                    bottomSheetBehavior.setStateInternal(tracker.targetState);
                }
                return;
            }

            case 3: {
                boolean canConnect;
                RealtimeConnection connection = (RealtimeConnection) this.target;
                // The test and setConnecting happen together under the connection's lock, so only
                // one caller gets past and starts connecting.
                synchronized (connection) {
                    canConnect = connection.canConnect();
                    if (canConnect) {
                        connection.setConnecting(true);
                    }
                }
                if (!canConnect) return;
                BackoffInfo backoffInfo = connection.metadata.backoffInfo();
                connection.clock.getClass();
                long now = System.currentTimeMillis();
                // While the current time is before the backoff end, a retry is scheduled in place
                // of a connection.
                if (new Date(now).before(backoffInfo.backoffEndTime)) {
                    connection.retryAfterBackoff();
                    return;
                }
                InstallationsClient installations = (InstallationsClient) connection.installations;
                PendingTask idTask = installations.getId();
                PendingTask tokenTask = installations.getToken();
                // The installation id and token are fetched together. The connect continuation
                // runs on the connection's executor only after both finish, and TaskCallback 4
                // then handles the outcome.
                PendingTask connectTask = PendingTasks.whenAll(idTask, tokenTask).chain(connection.executor, new ConnectContinuation(connection, idTask, tokenTask, 0));
                PendingTasks.whenAll(connectTask).onComplete(connection.executor, new TaskCallback(4, connection, connectTask));
                return;
            }
            case 4: {
                FileBrowser browser = ((FileBrowserCallback) this.target).browser;
                File file = browser.currentDir;
                if (file == null) return;
                // Reopens the directory being shown. isRoot is true only when its absolute path
                // equals the root's. Nothing happens when no directory is current.
                boolean isRoot = file.getAbsolutePath().equals(browser.rootDir.getAbsolutePath());
                browser.openDirectory(file, isRoot);
                return;
            }

            case 9: {
                View view = ((TextInputLayout) this.target).x_2.B;
                view.performClick();
                // Drops any running drawable animation so the view shows its post-click state at
                // once.
                view.jumpDrawablesToCurrentState();
                return;
            }
            case 10: {
                ((ClientConnection) this.target).resume();
                return;
            }
            case 11: {
                RemoteClient client = ((ClientConnection) ((SignOutTask) this.target).connection).client;
                // The disconnect message is the client's class name followed by the signed-out
                // text.
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 12: {
                ((SessionController) this.target).events.post(new StatusEvent(null, null, 4));
                return;
            }
            case 13:
                throw null;
            case 14: {
                ListenerHub hub = (ListenerHub) this.target;
                Thread.currentThread();
                hub.getClass();
                // Delivers the hub's pending work on whichever thread runs this task.
                hub.dispatchPending();
                return;
            }
            case 15: {
                ActivityCloser closer = (ActivityCloser) this.target;
                // The activity is finished only when a finish was requested.
                if (closer.finishPending) {
                    closer.activity.finish();
                }
                return;
            }
            case 16: {
                ((ForwardingTask) this.target).delegate.execute();
                return;
            }
            case 17: {
                ((PendingCounter) this.target).pendingCount--;
                return;
            }
            case 18: {
                VsyncTicker ticker = (VsyncTicker) this.target;
                // Registers the ticker itself for the next vsync callback.
                ticker.choreographer.postVsyncCallback(ticker);
                return;
            }
            case 19: {
                runSignalCollection();
                return;
            }
            case 20: {
                initAdShield();
                return;
            }
            case 21: {
                BillingServiceConnection serviceConnection = (BillingServiceConnection) this.target;
                // The client's state is reset to 0 and its service is dropped before
                // connectionLost is logged and delivered, so the result's receivers find the
                // client already disconnected.
                serviceConnection.client.connectionState = 0;
                serviceConnection.client.service = null;
                BillingOutcome connectionLost = BillingOutcomes.connectionLost;
                serviceConnection.client.log(BillingLogEntry.of(24, 6, connectionLost));
                serviceConnection.deliverResult(connectionLost);
                return;
            }
            case 22: {
                ((DeferredCall) this.target).invoke();
                return;
            }
            /**
             * Resolves a method by reflection. The class name is decrypted with the source's key
             * and loaded through the source's class loader. When a class is found, the method name
             * is decrypted the same way and looked up as a public method with parameterTypes. Any
             * of the caught failures, or a null class, leaves method unset.
             */
            case 23: {
                ReflectiveMethodLoader loader = (ReflectiveMethodLoader) this.target;
                loader.getClass();
                try {
                    // lets the catch below name the checked exception
                    if (false) {
                        throw (zzbag) null;
                    }
                    EncryptedCodeSource source = loader.source;
                    ClassLoader classLoader = source.classLoader;
                    byte[] key = source.key;
                    String encryptedClassName = loader.encryptedClassName;
                    source.decryptor.getClass();
                    byte[] classNameBytes = Decryptor.decrypt(encryptedClassName, key);
                    Class loadedClass = classLoader.loadClass(new String(classNameBytes, "UTF-8"));
                    if (loadedClass != null) {
                        byte[] key1 = source.key;
                        String encryptedMethodName = loader.encryptedMethodName;
                        loader.source.decryptor.getClass();
                        byte[] methodNameBytes = Decryptor.decrypt(encryptedMethodName, key1);
                        loader.method = loadedClass.getMethod(new String(methodNameBytes, "UTF-8"), loader.parameterTypes);
                    }
                }
                catch (zzbag | UnsupportedEncodingException | ClassNotFoundException | NoSuchMethodException | NullPointerException exception) {
                }
                finally {
                    // The latch is released whether or not the lookup worked, so a thread waiting
                    // for the method is never left blocked.
                    loader.loadedLatch.countDown();
                }
                return;
            }
            case 24: {
                ((StatefulTask) this.target).moveTo(3);
                return;
            }
            case 25: {
                notifyBackground();
                return;
            }
            case 26: {
                ((RefreshTask) this.target).refresh();
                return;
            }
            case 27: {
                logClearcut();
                return;
            }
            case 28: {
                drainCsiQueue();
                return;
            }
            default: {
                CustomTabsBinder binder = (CustomTabsBinder) this.target;
                Context context = binder.context;
                // Binds to a Custom Tabs service only when none is held yet and a context exists.
                // The default provider package is used, and no bind happens when there is no
                // provider or when the provider is this app's own package.
                if (binder.client == null && context != null) {
                    String packageName = CustomTabsClient.getPackageName(context, null);
                    if (packageName != null && !packageName.equals(context.getPackageName())) {
                        CustomTabsClient.bindCustomTabsService(context, packageName, binder);
                    }
                }
                return;
            }
}
