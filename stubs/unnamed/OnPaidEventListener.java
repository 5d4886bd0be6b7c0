/*
 * Stand-in for the Google Mobile Ads SDK's OnPaidEventListener: told what an ad earned, in micros
 * of the currency.
 */
package unnamed;

public interface OnPaidEventListener {
    void onPaidEvent(long valueMicros, String currencyCode);
}
