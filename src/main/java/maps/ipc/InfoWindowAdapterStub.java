/*
 * Serves the info-window adapter. For codes 1 and 2 it unwraps the marker binder into an h_2 and
 * asks the listener field for a View, through c for code 1 and f for code 2. It wraps that View in
 * a c_2 and writes the wrapper into the reply.
 */
package maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import aa.r_2;
import ca.h_2;
import com.google.android.gms.internal.maps.zzac;
import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import x9.c_2;

public abstract class InfoWindowAdapterStub extends zzb {
   public InfoWindowAdapterStub() {
      super("com.google.android.gms.maps.internal.IInfoWindowAdapter");
   }

   @Override
   public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch(code) {
      case 1: {
         zzad markerDelegate = zzac.zzb(data.readStrongBinder());
         zzc.zzc(data);
         h_2 marker = new h_2(markerDelegate);
         View view = ((r_2)this).a.c(marker);
         c_2 wrapper = new c_2<>(view);
         // The no-exception header must come before the wrapped view, because the caller reads the
         // header first. The View is wrapped without any null check.
         reply.writeNoException();
         zzc.zze(reply, wrapper);
         break;
      }
      case 2: {
         zzad markerDelegate = zzac.zzb(data.readStrongBinder());
         zzc.zzc(data);
         h_2 marker = new h_2(markerDelegate);
         View view = ((r_2)this).a.f(marker);
         c_2 wrapper = new c_2<>(view);
         reply.writeNoException();
         zzc.zze(reply, wrapper);
         break;
      }
      default:
         return false;
      }

      return true;
   }
}
