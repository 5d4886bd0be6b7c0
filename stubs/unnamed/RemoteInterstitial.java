/*
 * Stand-in for the Google Mobile Ads SDK's interstitial ad service: it keeps the content callback
 * and reports to it that the ad was shown and dismissed.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteInterstitial {
    public ContentCallbackWrapper contentCallback;

    public void setContentCallback(ContentCallbackWrapper callback) throws RemoteException {
        this.contentCallback = callback;
    }

    public void reportShown() {
        if (contentCallback != null) {
            contentCallback.onAdShowed();
        }
    }

    public void reportDismissed() {
        if (contentCallback != null) {
            contentCallback.onAdDismissed();
        }
    }
}
