/*
 * Receives map long-clicks. Code 1 unparcels the pressed LatLng through LatLng.CREATOR and passes
 * it to the gk.l_2 function held by the g1.l_2 callback. It replies with no exception once that
 * function returns; other codes return false.
 */
package maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import aa.h_2;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;

public abstract class MapLongClickListenerStub extends zzb {
   public MapLongClickListenerStub() {
      super("com.google.android.gms.maps.internal.IOnMapLongClickListener");
   }

   @Override
   public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == 1) {
         LatLng point = (LatLng)zzc.zza(data, LatLng.CREATOR);
         zzc.zzc(data);
         g1.l_2 callback = (g1.l_2)((h_2)this).a;
         gk.l_2 onLongClick = (gk.l_2)callback.a;
         hk.l_2.f(point, "p0");
         onLongClick.invoke(point);
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
