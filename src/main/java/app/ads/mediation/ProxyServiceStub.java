/*
 * Client side of ProxyService: each method packs its ObjectWrapper and arguments into a parcel and
 * sends it under a fixed code, 1 for checkSignal, 2 for onTrigger and 3 for registerListener,
 * which the receiving side must match.
 */
package app.ads.mediation;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.ed_2;
import com.google.android.gms.internal.ads.gd_2;

import payload.ParcelPayload;

import wrapper.ObjectWrapper;

public final class ProxyServiceStub extends ed_2 implements ProxyService {

    public ProxyServiceStub(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override
    public final void onTrigger(ObjectWrapper wrapper) {
        Parcel data = L2();
        gd_2.e(data, wrapper);
        P3(data, 2);
    }

    @Override
    public final boolean checkSignal(ObjectWrapper wrapper, String s1, String s2) {
        Parcel data = L2();
        gd_2.e(data, wrapper);
        data.writeString(s1);
        data.writeString(s2);
        Parcel reply = y3(data, 1);
        // Any nonzero first int in the reply, such as 1, means true; 0 means false.
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override
    public final boolean registerListener(ObjectWrapper wrapper, ParcelPayload payload) {
        Parcel data = L2();
        gd_2.e(data, wrapper);
        gd_2.c(data, payload);
        Parcel reply = y3(data, 3);
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }
}
