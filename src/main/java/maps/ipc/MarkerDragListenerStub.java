/*
 * Receives marker drag events on three transaction codes. Each code reads the marker binder, wraps
 * its zzad delegate in h_2 and calls a different method of the listener field: e for code 1, h for
 * code 2 and a for code 3. All three share the no-exception reply, and an unknown code returns
 * false and writes nothing.
 */
package maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import aa.n_2;
import ca.h_2;
import com.google.android.gms.internal.maps.zzac;
import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public abstract class MarkerDragListenerStub extends zzb {
   public MarkerDragListenerStub() {
      super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
   }

   @Override
   public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch(code) {
      case 1: {
         // The marker is rebuilt separately in each case, so each event gets its own new h_2
         // wrapper.
         zzad markerDelegate = zzac.zzb(data.readStrongBinder());
         zzc.zzc(data);
         n_2 listener = (n_2)this;
         h_2 marker = new h_2(markerDelegate);
         listener.a.e(marker);
         break;
      }
      case 2: {
         zzad markerDelegate = zzac.zzb(data.readStrongBinder());
         zzc.zzc(data);
         n_2 listener = (n_2)this;
         h_2 marker = new h_2(markerDelegate);
         listener.a.h(marker);
         break;
      }
      case 3: {
         zzad markerDelegate = zzac.zzb(data.readStrongBinder());
         zzc.zzc(data);
         n_2 listener = (n_2)this;
         h_2 marker = new h_2(markerDelegate);
         listener.a.a(marker);
         break;
      }
      default:
         return false;
      }

      reply.writeNoException();
      return true;
   }
}
