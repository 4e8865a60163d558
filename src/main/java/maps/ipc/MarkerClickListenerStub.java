/*
 * Receives marker clicks and returns whether the click was consumed. Code 1 wraps the marker
 * binder in h_2 and asks the listener field's b method for a boolean. It writes that boolean as 1
 * or 0.
 */
package maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import aa.g_2;
import ca.h_2;
import com.google.android.gms.internal.maps.zzac;
import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public abstract class MarkerClickListenerStub extends zzb {
   public MarkerClickListenerStub() {
      super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
   }

   @Override
   public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == 1) {
         zzad markerDelegate = zzac.zzb(data.readStrongBinder());
         zzc.zzc(data);
         g_2 listener = (g_2)this;
         h_2 marker = new h_2(markerDelegate);
         int handled = listener.a.b(marker) ? 1 : 0;
         // The no-exception header goes first because the caller reads it before the int result.
         reply.writeNoException();
         reply.writeInt(handled);
         return true;
      } else {
         return false;
      }
   }
}
