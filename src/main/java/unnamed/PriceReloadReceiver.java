/*
 * Local broadcast receiver of the premium screen: on com.action.reload_prices the disclaimer is
 * filled again with the stored price.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenrarel.xcleaner.PremiumActivity;

public final class PriceReloadReceiver extends BroadcastReceiver {
    public final PremiumActivity activity;

    /** kind 0 is the premium screen's receiver, the only one. */
    public PriceReloadReceiver(PremiumActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.updateDisclaimer();
    }
}
