/*
 * Stand-in for the Play Billing client: the builder of a product's purchase parameters
 * (ProductDetailsParams.Builder).
 */
package unnamed;

public final class ProductParamsBuilder {
    public ProductInfo product;
    public String offerToken;

    /** kind and flag pick among the original's builders; the stand-in has one. */
    public ProductParamsBuilder(int kind, boolean flag) {
    }
}
