/*
 * Stand-in for the Play Billing client: the events the client records about its calls, as text.
 */
package unnamed;

public final class BillingEvents {
    public static String success(int operation) {
        return "operation " + operation + " succeeded";
    }

    public static String failure(int reason, int operation, BillingStatus status) {
        return "operation " + operation + " failed, reason " + reason + ", response " + status.responseCode + ": " + status.debugMessage;
    }
}
