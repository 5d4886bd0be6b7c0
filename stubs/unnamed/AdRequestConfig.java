/*
 * Stand-in for the Google Mobile Ads SDK's ad request builder (AdRequest.Builder).
 */
package unnamed;

public final class AdRequestConfig {
    public final int tag;

    public AdRequestConfig(int tag) {
        this.tag = tag;
    }
}
