/*
 * Stand-in for the Play Billing client: the result of a billing call (BillingResult).
 */
package unnamed;

public final class BillingStatus {
    public final int responseCode;
    public final String debugMessage;

    public BillingStatus(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
