/*
 * Handles the camera-move-started callback. It reads an int reason code from the parcel and maps
 * it to an a_2 constant. It stores that constant in cameraState.b_4 and sets node.e.a_5 to TRUE,
 * the value CameraMoveCanceledListenerStub later resets to FALSE.
 */
package maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import aa.c0_2;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import hk.l_2;
import k8.v_2;
import nf.a_2;
import nf.b_2;
import nf.i0_2;

public abstract class CameraMoveStartedListenerStub extends zzb {
   public CameraMoveStartedListenerStub() {
      super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
   }

   @Override
   public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == 1) {
         int reasonCode = data.readInt();
         zzc.zzc(data);
         v_2 callback = (v_2)((c0_2)this).a;
         i0_2 node = (i0_2)callback.a;
         l_2.f(node, "this$0");
         b_2 cameraState = node.e;
         a_2[] reasons = a_2.values();
         int count = reasons.length;

         // unknown reason codes fall back to UNKNOWN
         a_2 reason = null;
         // Linear scan over all constants, where the first constant whose field a equals the code
         // wins. For example, with reasonCode 1 and a constant whose a is 1, that constant is
         // stored; a code that matches none leaves reason null.
         for(int index = 0; index < count; ++index) {
            if (reasons[index].a == reasonCode) {
               reason = reasons[index];
               break;
            }
         }

         if (reason == null) {
            reason = a_2.UNKNOWN;
         }

         cameraState.getClass();
         cameraState.b_4.setValue(reason);
         node.e.a_5.setValue(Boolean.TRUE);
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
