/*
 * Receives circle-click callbacks from the maps service and offers the clicked circle to the nodes
 * in applier.e, in list order. The circle arrives as a strong binder, is turned into a zzl
 * delegate and is wrapped in a d_2 before dispatch. Dispatch stops at the first u_2 node whose
 * click handler returns TRUE.
 */
package maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import aa.x_2;
import ca.d_2;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.internal.maps.zzl;

import java.util.ArrayList;

import nf.d0_2;
import nf.h_2;
import nf.u_2;
import nf.z_2;
import wd.a_2;

public abstract class CircleClickListenerStub extends zzb {
   public CircleClickListenerStub() {
      super("com.google.android.gms.maps.internal.IOnCircleClickListener");
   }

   @Override
   public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == 1) {
         zzl circleDelegate = zzk.zzb(data.readStrongBinder());
         zzc.zzc(data);
         x_2 listener = (x_2)this;
         d_2 circle = new d_2(circleDelegate);
         a_2 callback = (a_2)listener.a;
         z_2 applier = (z_2)callback.a;
         hk.l_2.f(applier, "this$0");

         for (d0_2 node : (ArrayList<d0_2>)applier.e) {
            if (node instanceof h_2) {
               ((h_2)node).getClass();
               if (hk.l_2.a(null, circle)) {
                  break;
               }
            }

            if (!(node instanceof u_2)) {
               continue;
            }

            // The handler is read from the node's a holder at dispatch time. A null handler, or
            // any result other than TRUE, lets the next node try.
            gk.l_2 handler = (gk.l_2)((u_2)node).a.getValue();
            if (handler != null ? hk.l_2.a(handler.invoke(circle), Boolean.TRUE) : false) {
               break;
            }
         }

         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
