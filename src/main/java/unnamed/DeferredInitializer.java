/*
 * Runs one of four static calls on the stored context, chosen by kind. Kinds 0 and 1 call
 * AppCompatDelegate's a and b, kind 2 calls ProfileInstallerInitializer's b, and any other value
 * calls its a.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.profileinstaller.ProfileInstallerInitializer;

public final class DeferredInitializer implements Runnable {
    public final int kind;
    public final Context context;

    /**
     * kind is not checked; values outside 0 to 2 fall to the default branch.
     */
    public DeferredInitializer(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Context context = this.context;
                AppCompatDelegate.a(context);
                return;
            case 1:
                Context context2 = this.context;
                AppCompatDelegate.b(context2);
                return;
            case 2:
                Context context4 = this.context;
                ProfileInstallerInitializer.b(context4);
                return;
            default:
                Context context3 = this.context;
                ProfileInstallerInitializer.a(context3);
                return;
        }
    }
}
