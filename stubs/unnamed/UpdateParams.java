/*
 * Stand-in for the Play Billing client: the subscription update parameters of a purchase.
 */
package unnamed;

public final class UpdateParams {
    public boolean enabled;

    /** kind picks among the original's parameter holders; the stand-in has one. */
    public UpdateParams(int kind) {
    }
}
