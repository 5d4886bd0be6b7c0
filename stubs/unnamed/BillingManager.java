/*
 * Stand-in for the Play Billing client: the app's billing manager state that
 * JunkCleaner.startBillingConnection fills in. Billing answers unpaid: nothing here makes a
 * user premium.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

public final class BillingManager {
    /** The premium product id, read from the stored preferences by JunkCleaner. */
    public static String premiumSku;
    public BillingState state;
    public boolean connected;
    /** Set once the setup listener has heard how the connection ended, whatever the outcome. */
    public boolean ready;
    public Activity activity;
    public Context context;
    public CleanerPreferences preferences;
    public Handler handler;
    public PlayBillingConnector billingClient;
    /** The same objects as billingClient and context; PlayBillingConnector sets them when built. */
    public PurchaseClient client;
    public Context application;
}
