/*
 * Receives the map-ready callback. Code 1 reads the map delegate binder, resolves it to a
 * GoogleMapDelegate, wraps it in b_2 and hands that to the callback field's a method.
 */
package maps.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import aa.b_2;
import aa.k;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public abstract class MapReadyCallbackStub extends zzb {
   public MapReadyCallbackStub() {
      super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
   }

   @Override
   public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == 1) {
         IBinder binder = data.readStrongBinder();
         Object delegate;
         if (binder == null) {
            delegate = null;
         } else {
            // Within one process the binder's local object is used as is; otherwise a
            // GoogleMapDelegateProxy forwards calls across processes. A null binder yields a null
            // delegate that is still wrapped in b_2.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if (localInterface instanceof GoogleMapDelegate) {
               delegate = (GoogleMapDelegate)localInterface;
            } else {
               delegate = new GoogleMapDelegateProxy(binder);
            }
         }

         zzc.zzc(data);
         k callback = (k)this;
         b_2 map = new b_2((GoogleMapDelegate)delegate);
         callback.a.a(map);
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
