/*
 * Stand-in for the Play Billing client: one of a product's subscription offers.
 */
package unnamed;

public final class SubscriptionOffer {
    public String offerToken;
}
