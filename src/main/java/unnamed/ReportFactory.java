/*
 * Builds a new Report on each create call. First it reads a config, a JSON object and store data
 * from the module slots of three sources and passes each to NullChecks.check. Then it pulls
 * twenty-one more values from lazy and instance sources and passes twenty of them, with the
 * context and those three, to the Report constructor. The constructor only stores the sources and
 * resolves nothing.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class ReportFactory implements SourceFactory {
    public final LazySource wifiProvider;
    public final InstanceSource sensorProvider;
    public final StoreSource secondaryStore;
    public final InstanceSource screenProvider;
    public final LocaleSource localeProvider;
    public final InstanceSource memoryProvider;
    public final StoreSource primaryStore;
    public final LazySource networkProvider;
    public final LazySource deviceProvider;
    public final LazySource carrierProvider;
    public final LazySource cameraProvider;
    public final LazySource userProvider;
    public final LazySource appProvider;
    public final EventSource eventProvider;
    public final InstanceSource timeProvider;
    public final LazySource storageProvider;
    public final IdGeneratorSource idGenerator;
    public final InstanceSource contextProvider;
    public final InstanceSource configProvider;
    public final InstanceSource sessionProvider;
    public final LazySource batteryProvider;
    public final InstanceSource orientationProvider;
    public final InstanceSource audioProvider;
    public final LazySource locationProvider;
    public final LazySource bluetoothProvider;

    /**
     * The parameter order differs from Report's argument order; field names, not positions,
     * connect the two.
     */
    public ReportFactory(LazySource contextProvider, ConfigSource configProvider, StoreSource primaryStore, StoreSource secondaryStore, EventSource eventProvider, LazySource sessionProvider, LazySource deviceProvider, LazySource networkProvider, LazySource storageProvider, IdGeneratorSource idGenerator, TimeSourceFactory timeProvider, LocaleSource localeProvider, LazySource appProvider, LazySource userProvider, LazySource screenProvider, LazySource batteryProvider, LazySource memoryProvider, LazySource orientationProvider, LazySource audioProvider, LazySource cameraProvider, LazySource sensorProvider, LazySource locationProvider, LazySource bluetoothProvider, LazySource wifiProvider, LazySource carrierProvider) {
        this.contextProvider = contextProvider;
        // configProvider and timeProvider are stored in wider InstanceSource fields, so create
        // casts them back to ConfigSource and TimeSourceFactory.
        this.configProvider = configProvider;
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
        this.eventProvider = eventProvider;
        this.sessionProvider = sessionProvider;
        this.deviceProvider = deviceProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
        this.idGenerator = idGenerator;
        this.timeProvider = timeProvider;
        this.localeProvider = localeProvider;
        this.appProvider = appProvider;
        this.userProvider = userProvider;
        this.screenProvider = screenProvider;
        this.batteryProvider = batteryProvider;
        this.memoryProvider = memoryProvider;
        this.orientationProvider = orientationProvider;
        this.audioProvider = audioProvider;
        this.cameraProvider = cameraProvider;
        this.sensorProvider = sensorProvider;
        this.locationProvider = locationProvider;
        this.bluetoothProvider = bluetoothProvider;
        this.wifiProvider = wifiProvider;
        this.carrierProvider = carrierProvider;
    }

    @Override
    public final Object create() {
        // Every call resolves each source again; whether a source hands back the same object is up
        // to that source.
        final Context context = (Context) this.contextProvider.provide();
        // Config comes from the primary slot and store data from the secondary slot. Sources after
        // these three checks are touched only once the checks return.
        final ReportConfig config = (ReportConfig) ((ConfigSource) this.configProvider).module.primary;
        NullChecks.check(config);
        final JSONObject jsonObject = (JSONObject) this.primaryStore.module.primary;
        NullChecks.check(jsonObject);
        final StoreData storeData = (StoreData) this.secondaryStore.module.secondary;
        NullChecks.check(storeData);
        // The event, id generator and locale come through get() on their own source types rather
        // than provide().
        final ReportEvent event = this.eventProvider.get();
        final SessionInfo session = (SessionInfo) this.sessionProvider.provide();
        final DeviceInfo device = (DeviceInfo) this.deviceProvider.provide();
        final NetworkState network = (NetworkState) this.networkProvider.provide();
        final StorageInfo storage = (StorageInfo) this.storageProvider.provide();
        final IdGenerator generator = this.idGenerator.get();
        final TimeSource time = ((TimeSourceFactory) this.timeProvider).get();
        final LocaleInfo locale = this.localeProvider.get();
        final AppInfo app = (AppInfo) this.appProvider.provide();
        final UserInfo user = (UserInfo) this.userProvider.provide();
        final ScreenInfo screen = (ScreenInfo) this.screenProvider.provide();
        final BatteryInfo battery = (BatteryInfo) this.batteryProvider.provide();
        final MemoryState memory = (MemoryState) this.memoryProvider.provide();
        final OrientationInfo orientation = (OrientationInfo) this.orientationProvider.provide();
        final AudioInfo audio = (AudioInfo) this.audioProvider.provide();
        final CameraInfo camera = (CameraInfo) this.cameraProvider.provide();
        final SensorInfo sensor = (SensorInfo) this.sensorProvider.provide();
        final LocationInfo location = (LocationInfo) this.locationProvider.provide();
        final BluetoothInfo bluetooth = (BluetoothInfo) this.bluetoothProvider.provide();
        // Resolved, but not passed to the report
        final WifiState wifi = (WifiState) this.wifiProvider.provide();
        // Carrier is the last argument and follows bluetooth directly in the Report call.
        final CarrierInfo carrier = (CarrierInfo) this.carrierProvider.provide();
        // The arguments must stay in the order Report's constructor declares.
        return new Report(context, config, jsonObject, storeData, event, session, device, network, storage, generator, time, locale, app, user, screen, battery, memory, orientation, audio, camera, sensor, location, bluetooth, carrier);
    }
}
