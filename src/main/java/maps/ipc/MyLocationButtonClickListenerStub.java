/*
 * Receives my-location-button clicks. Code 1 invokes the a_2 function held in the callback's b
 * field, reads its Boolean result and writes it to the reply as 1 for true or 0 for false.
 */
package maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import aa.s_2;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import g1.m_2;
import gk.a_2;

public abstract class MyLocationButtonClickListenerStub extends zzb {
   public MyLocationButtonClickListenerStub() {
      super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
   }

   @Override
   public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == 1) {
         // Unboxing means a null result throws NullPointerException before any reply is written.
         int handled = ((Boolean)((a_2)((m_2)((s_2)this).a).b).invoke()).booleanValue() ? 1 : 0;
         reply.writeNoException();
         int ignored = zzc.zza;
         reply.writeInt(handled);
         return true;
      } else {
         return false;
      }
   }
}
