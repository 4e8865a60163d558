/*
 * Receives info-window long-click callbacks. Code 1 rebuilds the marker from its binder as an h_2
 * around a zzad delegate, hands it to the listener field's g method and replies with no exception.
 * It follows InfoWindowClickListenerStub except for the method it calls.
 */
package maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import aa.p_2;
import ca.h_2;
import com.google.android.gms.internal.maps.zzac;
import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public abstract class InfoWindowLongClickListenerStub extends zzb {
   public InfoWindowLongClickListenerStub() {
      super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener");
   }

   @Override
   public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == 1) {
         zzad markerDelegate = zzac.zzb(data.readStrongBinder());
         zzc.zzc(data);
         p_2 listener = (p_2)this;
         h_2 marker = new h_2(markerDelegate);
         listener.a.g(marker);
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
