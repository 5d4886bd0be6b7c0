/*
 * Stand-in for the Play Billing client: the results the connection reports, with Play Billing's
 * response codes (0 OK, 3 billing unavailable, 5 developer error).
 */
package unnamed;

public final class BillingStatuses {
    public static final BillingStatus OK = new BillingStatus(0, "");
    public static final BillingStatus ALREADY_CONNECTING = new BillingStatus(5, "Client is already in the process of connecting to billing service.");
    public static final BillingStatus CLIENT_CLOSED = new BillingStatus(5, "Client was already closed and can't be reused. Please create another instance.");
    public static final BillingStatus SERVICE_UNAVAILABLE = new BillingStatus(3, "Billing service unavailable on device.");
}
