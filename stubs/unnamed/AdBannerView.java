/*
 * Stand-in for the Google Mobile Ads SDK's banner (AdView): a plain placeholder of banner height
 * with the word "Ad". It earns nothing, so it never calls its paid-event listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdBannerView extends FrameLayout {

    public AdBannerView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }
}
