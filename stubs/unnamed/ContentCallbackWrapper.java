/*
 * Stand-in for the Google Mobile Ads SDK's wrapper that carries a FullScreenContentCallback to the
 * ad service.
 */
package unnamed;

public final class ContentCallbackWrapper {
    public final FullScreenCallback callback;

    public ContentCallbackWrapper(FullScreenCallback callback) {
        this.callback = callback;
    }

    public void onAdShowed() {
        callback.onAdShowed();
    }

    public void onAdDismissed() {
        callback.onAdDismissed();
    }
}
