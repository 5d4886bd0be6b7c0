/*
 * Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: told when a full-screen ad is
 * shown and when it is dismissed. Each method does nothing unless overridden, as in the SDK.
 */
package unnamed;

public abstract class FullScreenCallback {

    public void onAdShowed() {
    }

    public void onAdDismissed() {
    }
}
