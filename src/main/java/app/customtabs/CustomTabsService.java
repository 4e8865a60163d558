/*
 * Binder IPC contract for a Custom Tabs service. The interface declares warmup, newSession and
 * mayLaunchUrl, and Stub.Proxy2 implements each one by writing its arguments into a Parcel and
 * calling transact on the remote IBinder. Each proxy call first writes the same interface token,
 * then sends its own transaction code (2, 3 or 4). After that it reads back any exception the
 * remote side wrote and then an int, where nonzero means true. Both parcels are obtained for each
 * call and recycled in finally, so they go back to the pool even when transact or readException
 * throws.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.session.SessionCallback;

public interface CustomTabsService extends IInterface {
    public static abstract class Stub extends Binder implements CustomTabsService {
        public static final int NO_TRANSACTION = 0;

        public static final class Proxy2 implements CustomTabsService {
            /**
             * Every call is sent through this binder, and asBinder returns it unchanged.
             */
            public final IBinder remote;

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            public Proxy2(IBinder binder) {
                remote = binder;
            }

            @Override
            public final boolean warmup() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(0L);
                    IBinder binder = remote;
                    if (!binder.transact(2, data, reply, 0)) {
                        int noTransaction = Stub.NO_TRANSACTION;
                    }
                    // readException rethrows an exception the remote side wrote into the reply, so
                    // the result int is read only after a successful call.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean newSession(SessionCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback is written as a strong binder so the remote process can hold it
                    // and call back into this one.
                    data.writeStrongBinder(callback);
                    IBinder binder = remote;
                    if (!binder.transact(3, data, reply, 0)) {
                        int noTransaction = Stub.NO_TRANSACTION;
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean mayLaunchUrl(CustomTabsCallback callback, Uri url, Bundle headers) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback is sent as a null binder rather than failing here.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Each 1 is written just before a Parcelable that is flattened in place. url
                    // and headers are written without a null check, so both must be non-null.
                    data.writeInt(1);
                    url.writeToParcel(data, 0);
                    data.writeInt(1);
                    headers.writeToParcel(data, 0);
                    // Parcel writes a null list as a length of -1, which marks the list as absent.
                    data.writeTypedList(null);
                    if (!remote.transact(4, data, reply, 0)) {
                        int noTransaction = Stub.NO_TRANSACTION;
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    boolean mayLaunchUrl(CustomTabsCallback sessionCallback, Uri uri, Bundle extras) throws RemoteException;

    boolean newSession(SessionCallback sessionCallback) throws RemoteException;

    boolean warmup() throws RemoteException;
}
