/*
 * Stand-in for Firebase Remote Config's fetchAndActivate continuation: after a successful fetch it
 * activates the fetched configs.
 */
package unnamed;

public final class ActivateListener implements SuccessContinuation {
    public final ConfigClient remoteConfig;

    public ActivateListener(ConfigClient remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public PendingTask then(Object unused) {
        return remoteConfig.activate();
    }
}
