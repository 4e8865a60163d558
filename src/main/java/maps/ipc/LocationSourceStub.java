/*
 * Serves the location-source delegate. Code 1 receives a location-change listener binder and
 * passes it to the field's d method, and code 2 calls its c method with no arguments. Both cases
 * share the no-exception reply at the end.
 */
package maps.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import aa.b0_2;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public abstract class LocationSourceStub extends zzb {
   public LocationSourceStub() {
      super("com.google.android.gms.maps.internal.ILocationSourceDelegate");
   }

   @Override
   public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch(code) {
      case 1:
         IBinder binder = data.readStrongBinder();
         Object listener;
         if (binder == null) {
            listener = null;
         } else {
            // A listener that lives in this process is used directly. A binder from another
            // process gets a LocationChangeListenerProxy, and a null binder becomes a null
            // listener.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
            if (localInterface instanceof LocationChangeListener) {
               listener = (LocationChangeListener)localInterface;
            } else {
               listener = new LocationChangeListenerProxy(binder);
            }
         }

         zzc.zzc(data);
         ((b0_2)this).a.d(listener);
         break;
      case 2:
         ((b0_2)this).a.c();
         break;
      default:
         return false;
      }

      reply.writeNoException();
      return true;
   }
}
