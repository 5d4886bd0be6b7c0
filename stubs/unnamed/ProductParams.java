/*
 * Stand-in for the Play Billing client: a product to buy and its offer (ProductDetailsParams). The
 * stand-in makes no purchase, so it keeps neither.
 */
package unnamed;

public final class ProductParams {

    public ProductParams(ProductParamsBuilder builder) {
    }
}
