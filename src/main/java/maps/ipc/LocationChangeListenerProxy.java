/*
 * Binds a proxy to a remote location-change listener through its interface descriptor, adding no
 * calls beyond those of zza.
 */
package maps.ipc;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

public final class LocationChangeListenerProxy extends zza implements LocationChangeListener {
   public LocationChangeListenerProxy(IBinder binder) {
      super(binder, "com.google.android.gms.maps.internal.IOnLocationChangeListener");
   }
}
