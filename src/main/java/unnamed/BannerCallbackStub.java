/*
 * Handles incoming transactions by code in b4, decodes each parcel and forwards the event to the
 * BannerListener held in ListenerHolder.c. Codes 1 and 4 first store a result on BannerHolder (a
 * View in d, or an InterscrollerAd in e) and then call h(). Code 2 passes the read string to W3
 * with 0. Code 3 reads an AdResponse and hands it to A2 through onAdResponse.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.view.View;

public final class BannerCallbackStub extends cg1 implements ns1 {
    public final BannerHolder adHolder;
    public final ListenerHolder listenerHolder;

    public BannerCallbackStub(BannerHolder bannerHolder, ListenerHolder listenerHolder) {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
        this.adHolder = bannerHolder;
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final boolean b4(int code, Parcel parcel, Parcel reply) {
        BannerHolder holder = this.adHolder;
        ListenerHolder listeners = this.listenerHolder;
        switch (code) {
            case 1:
                my wrappedView = ib0.K0(parcel.readStrongBinder());
                dg1.f(parcel);
                holder.d = (View) ib0.M0(wrappedView);
                ((BannerListener) listeners.c).h();
                break;
            case 2:
                String readString = parcel.readString();
                dg1.f(parcel);
                ((BannerListener) listeners.c).W3(0, readString);
                break;
            case 3:
                AdResponse adapterResponseInfo = (AdResponse) dg1.b(parcel, AdResponse.CREATOR);
                dg1.f(parcel);
                onAdResponse(adapterResponseInfo);
                break;
            case 4:
                IBinder readStrongBinder = parcel.readStrongBinder();
                InterscrollerAd interscrollerAd = null;
                // A null binder leaves holder.e null. queryLocalInterface returns an existing
                // InterscrollerAd when the object lives in this process; any other binder is
                // wrapped in a new InterscrollerAd.
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd");
                    if (queryLocalInterface instanceof InterscrollerAd) {
                        interscrollerAd = (InterscrollerAd) queryLocalInterface;
                    } else {
                        interscrollerAd = new InterscrollerAd(readStrongBinder);
                    }
                }
                dg1.f(parcel);
                holder.e = interscrollerAd;
                ((BannerListener) listeners.c).h();
                break;
            // Unknown codes return false and write nothing to reply. Only handled codes reach
            // the no-exception reply below.
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }

    @Override
    public final void onAdResponse(AdResponse adResponse) {
        ((BannerListener) this.listenerHolder.c).A2(adResponse);
    }
}
