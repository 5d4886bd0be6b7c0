/*
 * Stand-in for the Google Mobile Ads SDK's ad request (AdRequest), built from its builder.
 */
package unnamed;

public final class AdLoadRequest {

    public AdLoadRequest(AdRequestConfig config) {
    }
}
