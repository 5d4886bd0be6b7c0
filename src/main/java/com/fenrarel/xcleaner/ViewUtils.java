/*
 * View helpers of the screens: the typeface of a toolbar's and a tab strip's text (each under two
 * names), a byte count as readable text, and the layout managers the lists use.
 */
package com.fenrarel.xcleaner;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;

import unnamed.AdUtils;

public final class ViewUtils {

    /**
     * Sets typeface on the toolbar's text views (title and subtitle) that exist when called.
     */
    public static void applyToolbarTypeface(Toolbar toolbar, Context context, Typeface typeface) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }

    /**
     * Sets typeface on the text of every tab the tab layout holds when called.
     */
    public static void applyTabTypeface(Context context, TabLayout tabLayout, Typeface typeface) {
        applyTypeface(tabLayout, typeface);
    }

    public static void applyTypeface(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTypeface(group.getChildAt(i), typeface);
            }
        }
    }

    /**
     * The size as the main screen writes it (AdUtils.formatSize), for example "1.5 KB".
     */
    public static String formatSize(Context context, long size) {
        return AdUtils.formatSize(size);
    }

    public static class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }
    }

    public static class WrapContentGridLayoutManager extends GridLayoutManager {
        public WrapContentGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }
    }
}
