/*
 * The delete button of CustomCleanItemActivity, with the item it was opened for.
 */
package com.fenrarel.xcleaner;

import android.view.View;

public class DeleteClickListener implements View.OnClickListener {

    /**
     * All four fields are final and set once in the constructor, so every click reports the item
     * given when the listener was made.
     */
    public final CustomCleanItemActivity activity;
    public final String name;
    public final String path;
    public final String packageName;

    public DeleteClickListener(CustomCleanItemActivity activity, String name, String path, String packageName) {
        this.activity = activity;
        this.name = name;
        this.path = path;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        // The activity does the removal, given the three stored values.
        activity.removeItem(name, path, packageName);
    }
}
