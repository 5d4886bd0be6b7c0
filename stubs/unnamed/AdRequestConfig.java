/*
 * Stand-in for the Google Mobile Ads SDK's ad request builder (AdRequest.Builder).
 */
package unnamed;

public final class AdRequestConfig {

    /** tag picks among the original's builders; the stand-in has one. */
    public AdRequestConfig(int tag) {
    }
}
