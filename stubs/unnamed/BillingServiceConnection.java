/*
 * Stand-in for the Play Billing client: the connection to the store's billing service, handed
 * to Context.bindService.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class BillingServiceConnection implements ServiceConnection {
    public final PlayBillingConnector client;
    public final BillingSetupListener listener;

    public BillingServiceConnection(PlayBillingConnector client, BillingSetupListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        BillingLog.debug("BillingClient", "Billing service connected.");
        this.client.connectionState = 2;
        this.client.recordSuccess(BillingEvents.success(6));
        this.listener.onSetupFinished(BillingStatuses.OK);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        BillingLog.warn("BillingClient", "Billing service disconnected.");
        // Unlike Play Billing, which calls the listener's onBillingServiceDisconnected, this stub
        // does not tell the setup listener.
        this.client.connectionState = 0;
    }
}
