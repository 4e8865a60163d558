/*
 * Dispatches info-window close events to the nodes in applier.e, in list order. A p1_2 node is
 * matched by comparing its b field with the incoming marker, and only the matching node's own f
 * callback runs. A u_2 node gets the marker through the handler held in its g holder.
 */
package maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import aa.q_2;
import ca.h_2;
import com.google.android.gms.internal.maps.zzac;
import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

import java.util.ArrayList;

import f9.o_2;
import nf.d0_2;
import nf.p1_2;
import nf.u_2;
import nf.z_2;

public abstract class InfoWindowCloseListenerStub extends zzb {
   public InfoWindowCloseListenerStub() {
      super("com.google.android.gms.maps.internal.IOnInfoWindowCloseListener");
   }

   @Override
   public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == 1) {
         zzad markerDelegate = zzac.zzb(data.readStrongBinder());
         zzc.zzc(data);
         q_2 listener = (q_2)this;
         h_2 marker = new h_2(markerDelegate);
         z_2 applier = (z_2)((o_2)listener.a).b;
         hk.l_2.f(applier, "this$0");

         // the first node that handles the marker stops the search
         for (d0_2 node : (ArrayList<d0_2>)applier.e) {
            if (node instanceof p1_2) {
               p1_2 markerNode = (p1_2)node;
               // On a match the loop ends even when f is null, so no later node sees this close
               // event.
               if (hk.l_2.a(markerNode.b, marker)) {
                  gk.l_2 callback = markerNode.f;
                  if (callback != null) {
                     callback.invoke(marker);
                  }
                  break;
               }
            }

            if (!(node instanceof u_2)) {
               continue;
            }

            // A p1_2 node that does not match also falls through to this check. Among u_2 nodes,
            // the first handler that returns TRUE ends the dispatch.
            gk.l_2 handler = (gk.l_2)((u_2)node).g.getValue();
            if (handler != null ? hk.l_2.a(handler.invoke(marker), Boolean.TRUE) : false) {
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
