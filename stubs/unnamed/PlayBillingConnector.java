/*
 * Stand-in for the Play Billing client: the client JunkCleaner.startBillingConnection binds to
 * the store's billing service. It speaks no store protocol, so it never starts a purchase and
 * billing answers unpaid.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class PlayBillingConnector implements PurchaseClient {
    /** Sent to the store's billing service when binding. */
    public final String libraryVersion = "xcleaner-billing-stand-in";
    public final Context context;
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int connectionState;
    public BillingServiceConnection serviceConnection;

    public PlayBillingConnector(CleanerPreferences preferences, Context context, PurchaseUpdateListener purchaseListener) {
        this.context = context;
        purchaseListener.manager.client = this;
        purchaseListener.manager.application = context;
    }

    public boolean isReady() {
        return this.connectionState == 2;
    }

    public void recordSuccess(String event) {
        BillingLog.debug("BillingLogger", event);
    }

    public void recordFailure(String event) {
        BillingLog.warn("BillingLogger", event);
    }

    @Override
    public void launchPurchaseFlow(Activity activity, PurchaseParams params) {
        if (!isReady()) {
            throw new IllegalStateException("Billing service is not connected.");
        }
        throw new UnsupportedOperationException("The billing stand-in cannot make purchases.");
    }
}
