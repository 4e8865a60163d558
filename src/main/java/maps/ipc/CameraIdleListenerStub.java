/*
 * Receives the camera-idle callback over Binder. Transaction code 1 calls a.a() on this object
 * cast to f0_2 and writes an empty no-exception reply; any other code returns false as unhandled.
 */
package maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import aa.f0_2;
import com.google.android.gms.internal.maps.zzb;

public abstract class CameraIdleListenerStub extends zzb {
   public CameraIdleListenerStub() {
      super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
   }

   @Override
   public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code == 1) {
         ((f0_2)this).a.a();
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
