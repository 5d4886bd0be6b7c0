/*
 * Stand-in for the Play Billing client: a product's details (ProductDetails). The stand-in
 * queries no products, so it never builds one.
 */
package unnamed;

import java.util.List;

public final class ProductInfo {
    public OneTimeOffer oneTimeOffer;
    public List<SubscriptionOffer> subscriptionOffers;

    public OneTimeOffer oneTimeOffer() {
        return this.oneTimeOffer;
    }
}
