/*
 * Receives the camera-move-canceled callback over Binder. For code 1 it sets node.e.a_5 to FALSE,
 * and CameraMoveStartedListenerStub sets that same holder to TRUE, so the two listeners share that
 * value. Any other code returns false.
 */
package maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import aa.e0_2;
import com.google.android.gms.internal.maps.zzb;
import f9.j_2;
import hk.l_2;
import nf.i0_2;

public abstract class CameraMoveCanceledListenerStub extends zzb {
   public CameraMoveCanceledListenerStub() {
      super("com.google.android.gms.maps.internal.IOnCameraMoveCanceledListener");
   }

   @Override
   public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == 1) {
         j_2 callback = (j_2)((e0_2)this).a;
         i0_2 node = (i0_2)callback.a;
         l_2.f(node, "this$0");
         node.e.a_5.setValue(Boolean.FALSE);
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
