/*
 * Stand-in for the Google Mobile Ads SDK's ads service (the remote MobileAds settings service):
 * it keeps the status callback it is given, and initializing reports completion through it.
 */
package unnamed;

import android.os.RemoteException;

public final class AdsService {
    public SettingsStatusCallback statusCallback;

    public void setStatusCallback(SettingsStatusCallback callback) throws RemoteException {
        this.statusCallback = callback;
    }

    public void setServiceHandler(ServiceHandler handler) throws RemoteException {
    }

    public void initialize() {
        if (statusCallback != null) {
            statusCallback.onInitialized();
        }
    }
}
