/*
 * Handles the camera-move callback by copying the map's current camera position into the shared
 * camera state. For code 1 the incoming parcel carries no arguments. The position is read from
 * node.a.b() when the callback runs, so each callback stores the position at that moment rather
 * than a value sent by the caller.
 */
package maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import aa.d0_2;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.maps.model.CameraPosition;
import hk.l_2;
import k8.w_2;
import nf.b_2;
import nf.i0_2;

public abstract class CameraMoveListenerStub extends zzb {
   public CameraMoveListenerStub() {
      super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
   }

   @Override
   public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == 1) {
         w_2 callback = (w_2)((d0_2)this).a;
         i0_2 node = (i0_2)callback.a;
         l_2.f(node, "this$0");
         b_2 cameraState = node.e;
         CameraPosition position = node.a.b();
         l_2.e(position, "map.cameraPosition");
         cameraState.getClass();
         cameraState.c.setValue(position);
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
