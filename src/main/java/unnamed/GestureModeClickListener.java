/*
 * Dialog click handler that applies a gesture mode choice and then closes the host. It decides
 * from the shared AtomicInteger selection, which other code updates as the user picks, and ignores
 * the clicked button's which argument.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class GestureModeClickListener implements DialogInterface.OnClickListener {

    public final GestureDialogHost host;
    public final AtomicInteger selection;
    public final int keepIndex;
    public final int shakeIndex;
    public final int flickIndex;

    public GestureModeClickListener(GestureDialogHost host, AtomicInteger selection, int keepIndex, int shakeIndex, int flickIndex) {
        this.host = host;
        this.selection = selection;
        this.keepIndex = keepIndex;
        this.shakeIndex = shakeIndex;
        this.flickIndex = flickIndex;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        GestureDialogHost host = this.host;
        GestureSettings settings = host.settings;
        AtomicInteger selection = this.selection;
        // The first index leaves the current mode unchanged
        if (selection.get() != this.keepIndex) {
            if (selection.get() == this.shakeIndex) {
                settings.setMode(GestureMode.SHAKE, true);
            } else if (selection.get() == this.flickIndex) {
                settings.setMode(GestureMode.FLICK, true);
            } else {
                // Any selection value other than the three configured indices lands here and
                // resets the mode to NONE.
                settings.setMode(GestureMode.NONE, true);
            }
        }
        // Runs whether or not the mode changed, so every click closes the host.
        host.finish();
    }
}
