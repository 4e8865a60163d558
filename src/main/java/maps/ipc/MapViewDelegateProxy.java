/*
 * Forwards map view calls to a remote delegate, each under a fixed transaction code. Lifecycle
 * methods send an empty or bundle-bearing parcel through zzc. getView goes through zzJ so it can
 * return m1_2.e applied to the reply. The codes must match the remote interface's numbering, since
 * the receiver picks the method by code alone.
 */
package maps.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import aa.k;
import com.google.android.gms.common.internal.m1_2;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import x9.b_2;

public final class MapViewDelegateProxy extends zza implements MapViewDelegate {
   public MapViewDelegateProxy(IBinder binder) {
      super(binder, "com.google.android.gms.maps.internal.IMapViewDelegate");
   }

   @Override
   public final b_2 getView() throws RemoteException {
      return m1_2.e(this.zzJ(8, this.zza()));
   }

   @Override
   public final void getMapAsync(k callback) throws RemoteException {
      Parcel data = this.zza();
      // The k callback is written into the parcel with zzc.zze, the same call
      // InfoWindowAdapterStub uses to write its view wrapper.
      zzc.zze(data, callback);
      this.zzc(9, data);
   }

   @Override
   public final void onCreate(Bundle bundle) throws RemoteException {
      Parcel data = this.zza();
      zzc.zzd(data, bundle);
      this.zzc(2, data);
   }

   @Override
   public final void onDestroy() throws RemoteException {
      this.zzc(13, this.zza());
   }

   @Override
   public final void onLowMemory() throws RemoteException {
      this.zzc(6, this.zza());
   }

   @Override
   public final void onPause() throws RemoteException {
      this.zzc(3, this.zza());
   }

   @Override
   public final void onResume() throws RemoteException {
      this.zzc(4, this.zza());
   }

   @Override
   public final void onStart() throws RemoteException {
      this.zzc(12, this.zza());
   }

   @Override
   public final void onStop() throws RemoteException {
      this.zzc(5, this.zza());
   }
}
