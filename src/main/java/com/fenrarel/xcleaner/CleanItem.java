/*
 * One row of the earlier settings screen: a junk category's title, icon and id, shown by
 * CleanItemsAdapter as the category's switch (the summary is not shown).
 */
package com.fenrarel.xcleaner;

import android.app.Activity;

import unnamed.CleanItemSetting;

public class CleanItem extends CleanItemSetting {

    public CleanItem(Activity activity, String title, String summary, int icon, int id) {
        super(activity, title, icon, id);
    }
}
