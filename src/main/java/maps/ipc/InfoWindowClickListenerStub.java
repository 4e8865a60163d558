/*
 * Receives info-window clicks. Code 1 reads the marker's binder, turns it into a zzad delegate
 * wrapped in h_2 and passes that marker to the listener field's d method. It then writes an empty
 * no-exception reply; other codes return false.
 */
package maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import aa.o_2;
import ca.h_2;
import com.google.android.gms.internal.maps.zzac;
import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public abstract class InfoWindowClickListenerStub extends zzb {
   public InfoWindowClickListenerStub() {
      super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
   }

   @Override
   public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == 1) {
         zzad markerDelegate = zzac.zzb(data.readStrongBinder());
         zzc.zzc(data);
         o_2 listener = (o_2)this;
         h_2 marker = new h_2(markerDelegate);
         listener.a.d(marker);
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
