/*
 * The path field of CustomCleanItemActivity: opens the folder chooser with the config the exclude
 * list uses, and its choice comes back to the activity's onActivityResult under request 8758.
 */
package com.fenrarel.xcleaner;

import android.content.Intent;
import android.view.View;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;

import unnamed.ChooserConfig;

public class PathClickListener implements View.OnClickListener {

    public final CustomCleanItemActivity activity;

    public PathClickListener(CustomCleanItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DirectoryChooserActivity.class);
        intent.putExtra("config", new ChooserConfig(activity.getString(R.string.title_activity_dirchooser), "", false, false));
        activity.startActivityForResult(intent, 8758);
    }
}
