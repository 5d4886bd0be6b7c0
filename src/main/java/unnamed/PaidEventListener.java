/*
 * The main screen banner's paid-event listener: the ads SDK tells it what the banner earned. The
 * app does nothing with the amount (the stand-in banner earns nothing and never calls it). id is
 * the caller's number for the listener and plays no part.
 */
package unnamed;

import com.fenrarel.xcleaner.MainActivity;

public final class PaidEventListener implements OnPaidEventListener {

    public PaidEventListener(MainActivity activity, int id) {
    }

    @Override
    public final void onPaidEvent(long valueMicros, String currencyCode) {
    }
}
