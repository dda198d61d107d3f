/*
 * Sends a caller-built Parcel through a remote IBinder and returns the reply Parcel, which the
 * caller must then read and recycle.
 */
package app.ads.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class BinderProxy implements RemoteInterface, IInterface {
    public final IBinder remote;

    public BinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Parcel transactAndRead(Parcel data, int transactId) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(transactId, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply. A RuntimeException
            // recycles the reply before it propagates, and the data parcel is recycled on every
            // path.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
