/*
 * Stand-in for the Play Billing client: a product to buy and its offer (ProductDetailsParams).
 */
package unnamed;

public final class ProductParams {
    public final ProductInfo product;
    public final String offerToken;

    public ProductParams(ProductParamsBuilder builder) {
        this.product = builder.product;
        this.offerToken = builder.offerToken;
    }
}
