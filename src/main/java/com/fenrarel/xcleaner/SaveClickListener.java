/*
 * The save button of CustomCleanItemActivity.
 */
package com.fenrarel.xcleaner;

import android.view.View;

public class SaveClickListener implements View.OnClickListener {

    public final CustomCleanItemActivity activity;

    public SaveClickListener(CustomCleanItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // saveItem takes no arguments, so everything saved comes from the activity's own state
        // when the button is pressed.
        activity.saveItem();
    }
}
