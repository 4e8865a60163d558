/*
 * Receives the map-loaded callback. Code 1 reads no arguments, invokes the no-argument function
 * held by the t0_2 callback and then writes an empty no-exception reply. Any other code is left
 * unhandled by returning false.
 */
package maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import aa.u_2;
import com.google.android.gms.internal.maps.zzb;
import gk.a_2;
import wc.t0_2;

public abstract class MapLoadedCallbackStub extends zzb {
   public MapLoadedCallbackStub() {
      super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
   }

   @Override
   public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == 1) {
         t0_2 callback = (t0_2)((u_2)this).a;
         a_2 onLoaded = (a_2)callback.a;
         onLoaded.invoke();
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
