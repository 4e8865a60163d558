/*
 * Receives indoor-state callbacks on two transaction codes. Code 1 carries no arguments and calls
 * a.b(). Code 2 reads a building binder, wraps its zzu delegate in f_2 and passes it to a.a. Both
 * cases fall through to a shared no-exception reply, while any other code returns false before a
 * reply is written.
 */
package maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import aa.v_2;
import ca.f_2;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.internal.maps.zzu;

public abstract class IndoorStateListenerStub extends zzb {
   public IndoorStateListenerStub() {
      super("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener");
   }

   @Override
   public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch(code) {
      case 1:
         ((v_2)this).a.b();
         break;
      case 2:
         zzu buildingDelegate = zzt.zzb(data.readStrongBinder());
         zzc.zzc(data);
         v_2 listener = (v_2)this;
         f_2 building = new f_2(buildingDelegate);
         listener.a.a(building);
         break;
      default:
         return false;
      }

      reply.writeNoException();
      return true;
   }
}
