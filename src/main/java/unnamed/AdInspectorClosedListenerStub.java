/*
 * Binder stub for the ad-inspector-closed call: code 1 reads an AdResponse, checks that the parcel
 * is fully read, calls onAdInspectorClosed and replies with no exception. Any other code returns
 * false.
 */
package unnamed;

import android.os.Parcel;

public abstract class AdInspectorClosedListenerStub extends BaseBinder implements AdInspectorClosedListener {
   public AdInspectorClosedListenerStub() {
      super("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) {
      boolean handled = false;
      if (code == 1) {
         AdResponse response = (AdResponse)ParcelHelper.readTyped(data, AdResponse.CREATOR);
         ParcelHelper.checkFullyRead(data);
         this.onAdInspectorClosed(response);
         reply.writeNoException();
         handled = true;
      }
      return handled;
   }
}
