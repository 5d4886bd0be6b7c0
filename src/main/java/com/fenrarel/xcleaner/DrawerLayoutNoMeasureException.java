/*
 * Wraps DrawerLayout measuring so that an exception never escapes onMeasure: a failed measure pass
 * is retried once after a 100 ms pause.
 */
package com.fenrarel.xcleaner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerLayoutNoMeasureException extends DrawerLayout {
    public DrawerLayoutNoMeasureException(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
            // The sleep blocks the calling thread. If the retry also fails, that exception is
            // discarded.
            try {
                Thread.sleep(100);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
            try {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } catch (Exception ignored) {
            }
        }
    }
}
