/*
 * Stand-in for the Play Billing client: a product's one-time purchase offer.
 */
package unnamed;

public final class OneTimeOffer {
    public String offerToken;
}
