/*
 * Keeps SwipeRefreshLayout's measurement errors from escaping: a failed onMeasure is retried once
 * after a pause, and a second failure is dropped, so onMeasure always returns normally.
 */
package com.fenrarel.xcleaner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Retries measuring once after a short pause when onMeasure throws, and ignores a second failure **/
public class SwipeRefreshLayoutNoMeasureException extends SwipeRefreshLayout {

    public SwipeRefreshLayoutNoMeasureException(@NonNull Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        } catch (Exception ex) {

            try {

                // The sleep blocks the calling thread, normally the UI thread, for 100 ms before
                // the single retry.
                Thread.sleep(100);
            } catch (InterruptedException exception) {

                // An interrupted sleep is only printed, and the retry still runs.
                exception.printStackTrace();
            }

            try {

                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } catch (Exception x) {

                //do nothing
            }
        }
    }

}
