/*
 * Stand-in for the Play Billing client: a purchase flow's parameters (BillingFlowParams). The
 * stand-in makes no purchase, so it keeps none of them.
 */
package unnamed;

public final class PurchaseParams {

    public PurchaseParams(PurchaseParamsBuilder builder) {
    }
}
