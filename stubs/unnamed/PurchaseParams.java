/*
 * Stand-in for the Play Billing client: a purchase flow's parameters (BillingFlowParams).
 */
package unnamed;

import java.util.List;

public final class PurchaseParams {
    public final List<ProductParams> productParams;
    public final UpdateParams updateParams;

    public PurchaseParams(PurchaseParamsBuilder builder) {
        this.productParams = builder.productParams;
        this.updateParams = builder.updateParams;
    }
}
