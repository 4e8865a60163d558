/*
 * Receives ground-overlay click callbacks. It offers the clicked overlay, wrapped as an e_2 around
 * its zzr delegate, to the nodes in applier.e in list order.
 */
package maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import aa.w_2;
import ca.e_2;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzq;
import com.google.android.gms.internal.maps.zzr;

import java.util.ArrayList;

import nf.d0_2;
import nf.s_2;
import nf.u_2;
import nf.z_2;

public abstract class GroundOverlayClickListenerStub extends zzb {
   public GroundOverlayClickListenerStub() {
      super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
   }

   @Override
   public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == 1) {
         zzr overlayDelegate = zzq.zzb(data.readStrongBinder());
         zzc.zzc(data);
         w_2 listener = (w_2)this;
         e_2 overlay = new e_2(overlayDelegate);
         e9.l_2 callback = (e9.l_2)listener.a;
         z_2 applier = (z_2)callback.a;
         hk.l_2.f(applier, "this$0");

         for (d0_2 node : (ArrayList<d0_2>)applier.e) {
            if (node instanceof s_2) {
               ((s_2)node).getClass();
               if (hk.l_2.a(null, overlay)) {
                  break;
               }
            }

            if (!(node instanceof u_2)) {
               continue;
            }

            // Unlike the circle listener, which reads holder a, this listener takes the handler
            // from holder b of the same u_2 node. A null handler or a non-TRUE result passes the
            // overlay on to the next node, and a TRUE result ends the loop.
            gk.l_2 handler = (gk.l_2)((u_2)node).b.getValue();
            if (handler != null ? hk.l_2.a(handler.invoke(overlay), Boolean.TRUE) : false) {
               break;
            }
         }

         // The reply is acknowledged whether or not any node handled the click.
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
