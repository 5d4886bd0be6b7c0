/*
 * A short message at the bottom of the screen (a material Snackbar); view is the bar itself, which
 * the caller may colour before show().
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class MessageBar {

    public final Snackbar snackbar;
    public final View view;

    public MessageBar(Snackbar snackbar) {
        this.snackbar = snackbar;
        this.view = snackbar.getView();
    }

    public static MessageBar make(View anchor, CharSequence text, int duration) {
        return new MessageBar(Snackbar.make(anchor, text, duration));
    }

    public void show() {
        snackbar.show();
    }
}
