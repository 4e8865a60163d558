/*
 * Receives map clicks. Code 1 unparcels a LatLng with its CREATOR, passes it to the gk.l_2
 * function held by the k callback, then writes an empty reply. MapLongClickListenerStub follows
 * the same path with another callback.
 */
package maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import aa.g0_2;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;
import g1.k;

public abstract class MapClickListenerStub extends zzb {
   public MapClickListenerStub() {
      super("com.google.android.gms.maps.internal.IOnMapClickListener");
   }

   @Override
   public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == 1) {
         LatLng point = (LatLng)zzc.zza(data, LatLng.CREATOR);
         zzc.zzc(data);
         k callback = (k)((g0_2)this).a;
         gk.l_2 onClick = (gk.l_2)callback.a;
         hk.l_2.f(point, "p0");
         onClick.invoke(point);
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
