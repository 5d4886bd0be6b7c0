/*
 * Stand-in for the Google Mobile Ads SDK's ad format (AdFormat).
 */
package unnamed;

public enum AdType {
    INTERSTITIAL,
    REWARDED,
    APP_OPEN_AD
}
