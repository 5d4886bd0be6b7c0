/*
 * Stand-in for the Play Billing client: the listener told how billing setup ended. It queries no
 * purchases, so whatever the outcome the user stays not premium.
 */
package unnamed;

public final class BillingSetupListener {
    public final BillingManager manager;

    /** kind picks among the original's listeners; the stand-in has one. */
    public BillingSetupListener(BillingManager manager, int kind) {
        this.manager = manager;
    }

    public void onSetupFinished(BillingStatus status) {
        this.manager.connected = status.responseCode == BillingStatuses.OK.responseCode;
        this.manager.ready = true;
    }
}
