/*
 * One row of the earlier settings screen: a junk category's title, summary and icon, and its id.
 */
package com.fenrarel.xcleaner;

import android.content.Context;

public class CleanItem {

    public final String title;
    public final String summary;
    public final int icon;
    public final int id;

    public CleanItem(Context context, String title, String summary, int icon, int id) {
        this.title = title;
        this.summary = summary;
        this.icon = icon;
        this.id = id;
    }
}
