/*
 * Listener that turns each reporting event into a call object and hands it to
 * ListenerHub.dispatch, whose listener set comes through the constructor. Connect and disconnect
 * reuse shared constant calls. The other events build a new call object on every invocation.
 */
package unnamed;

import java.util.Set;

public final class ReportingListener extends ListenerHub implements ReportingEvents {

    public ReportingListener(final Set set) {
        super(set);
    }

    @Override
    public final void onError(final String message) {
        dispatch(new IndexedCall(13));
    }

    @Override
    public final void onConnected() {
        dispatch(StaticCalls.ON_CONNECTED);
    }

    @Override
    public final void onDisconnected() {
        dispatch(StaticCalls.ON_DISCONNECTED);
    }

    @Override
    public final void onTokenReceived(final String token) {
        dispatch(new ValueCall(token, 4));
    }

    @Override
    public final void onEmailChanged(final String email) {
        dispatch(new ArgumentCall(email, 6));
    }

    @Override
    public final void onPairUpdated(final String first, final String second) {
        dispatch(new StringPair(first, second));
    }
}
