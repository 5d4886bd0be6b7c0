/*
 * One row of the earlier settings screen: a junk category's title, summary, icon and id. The
 * screen makes its rows but shows none of them, so a row keeps nothing.
 */
package com.fenrarel.xcleaner;

import android.content.Context;

public class CleanItem {

    public CleanItem(Context context, String title, String summary, int icon, int id) {
    }
}
