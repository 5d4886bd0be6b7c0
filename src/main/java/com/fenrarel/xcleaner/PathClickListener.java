/*
 * The path field of CustomCleanItemActivity: opens the folder chooser, whose choice comes back to
 * the activity's onActivityResult under request 8758.
 */
package com.fenrarel.xcleaner;

import android.content.Intent;
import android.view.View;

public class PathClickListener implements View.OnClickListener {

    public final CustomCleanItemActivity activity;

    public PathClickListener(CustomCleanItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName(activity, "net.rdrei.android.dirchooser.DirectoryChooserActivity");
        activity.startActivityForResult(intent, 8758);
    }
}
