/*
 * Turns camera-update requests into Binder calls on the remote ICameraUpdateFactoryDelegate. Each
 * method gets a parcel from zza() and writes its arguments in a fixed order. It then sends the
 * parcel with a numeric transaction code (9, 10 or 7) through zzJ and returns m1_2.e applied to
 * the reply.
 */
package maps.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.m1_2;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import x9.b_2;

public final class CameraUpdateFactoryProxy extends zza implements CameraUpdateFactoryDelegate {
   public CameraUpdateFactoryProxy(IBinder binder) {
      super(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
   }

   @Override
   public final b_2 newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
      Parcel data = this.zza();
      // The LatLng is written before the zoom float. The parcel is read back sequentially, so
      // swapping these writes would misread both values on the remote side.
      zzc.zzd(data, latLng);
      data.writeFloat(zoom);
      return m1_2.e(this.zzJ(9, data));
   }

   @Override
   public final b_2 newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException {
      Parcel data = this.zza();
      zzc.zzd(data, bounds);
      data.writeInt(padding);
      return m1_2.e(this.zzJ(10, data));
   }

   @Override
   public final b_2 newCameraPosition(CameraPosition position) throws RemoteException {
      Parcel data = this.zza();
      zzc.zzd(data, position);
      return m1_2.e(this.zzJ(7, data));
   }
}
