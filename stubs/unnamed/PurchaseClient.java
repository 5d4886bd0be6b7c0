/*
 * Stand-in for the Play Billing client: the client that launches a purchase flow.
 */
package unnamed;

import android.app.Activity;

public interface PurchaseClient {
    void launchPurchaseFlow(Activity activity, PurchaseParams params);
}
