/*
 * Reads a native ad image's properties once from a NativeAdSource and keeps them in final fields.
 * Each getter on the source is called in its own try block, so a RemoteException from one leaves
 * only that field at its default (null, 1.0 or -1) while the rest are still read.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

public final class NativeAdImage {
    public final Drawable drawable;
    public final double scale;

    public final NativeAdSource source;

    public final Uri uri;
    public final int gravity;
    public final int rotation;

    public NativeAdImage(NativeAdSource nativeAdSource) {
        Drawable drawableWrappedValue = null;
        this.source = nativeAdSource;
        try {
            my wrapper = this.source.d();
            if (wrapper != null) {
                // A null result from d() skips this cast and leaves drawable null.
                drawableWrappedValue = (Drawable) ib0.M0(wrapper);
            }
        } catch (RemoteException e) {
            sb.G("", e);
        }
        this.drawable = drawableWrappedValue;
        double scaleValue = 1.0d;
        Uri uriValue = null;
        try {
            uriValue = this.source.f();
        } catch (RemoteException e) {
            sb.G("", e);
        }
        this.uri = uriValue;

        try {
            scaleValue = this.source.l();
        } catch (RemoteException e) {
            sb.G("", e);
        }
        this.scale = scaleValue;

        // Both int fields fall back to -1 when their getter throws.
        int gravityValue = -1;

        int rotationValue;
        try {
            rotationValue = this.source.b();
        } catch (RemoteException e) {
            sb.G("", e);
            rotationValue = -1;
        }
        this.rotation = rotationValue;

        try {
            gravityValue = this.source.c();
        } catch (RemoteException e) {
            sb.G("", e);
        }
        this.gravity = gravityValue;
    }
}
