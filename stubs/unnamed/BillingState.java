/*
 * Stand-in for the Play Billing client: the purchase state the app reads. Billing answers
 * unpaid, so isPremium is false and nothing can change it.
 */
package unnamed;

public final class BillingState {
    public final boolean isPremium = false;

    /** kind picks among the original's state holders; the stand-in has one. */
    public BillingState(int kind) {
    }
}
