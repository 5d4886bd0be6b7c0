/*
 * Keeps the navigation bar hidden on an immersive screen: when it becomes visible, the decor view
 * is told to hide it again.
 */
package com.fenrarel.xcleaner;

import android.app.Activity;
import android.view.View;

public class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    public final View decorView;

    public SystemUiVisibilityListener(Activity activity, View decorView) {
        this.decorView = decorView;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
