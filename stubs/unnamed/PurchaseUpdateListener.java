/*
 * Stand-in for the Play Billing client: the purchases-updated listener given to the client. The
 * stand-in never completes a purchase, so it is never told of one.
 */
package unnamed;

public final class PurchaseUpdateListener {
    public final BillingManager manager;

    /** kind picks among the original's listeners; the stand-in has one. */
    public PurchaseUpdateListener(BillingManager manager, int kind) {
        this.manager = manager;
    }
}
