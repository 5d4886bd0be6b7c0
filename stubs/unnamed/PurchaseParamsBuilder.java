/*
 * Stand-in for the Play Billing client: the builder of a purchase flow's parameters
 * (BillingFlowParams.Builder).
 */
package unnamed;

import java.util.List;

public final class PurchaseParamsBuilder {
    public UpdateParams updateParams;
    public List<ProductParams> productParams;
    public boolean productParamsSet;

    public PurchaseParams build() {
        return new PurchaseParams(this);
    }
}
