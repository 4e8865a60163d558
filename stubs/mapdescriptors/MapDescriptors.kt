// Stand-in for the bitmap-descriptor service of Google Play services' maps module, which the map
// view or MapsInitializer hands to BitmapDescriptorFactory on a device. Robolectric, the host
// here, has no Play services, so nothing would; install() gives the factory this one, which wraps
// the bitmap or resource id it is given as the descriptor (nothing draws it: the map stays blank).
package mapdescriptors

import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import java.lang.reflect.Proxy

object MapDescriptors {
    // The factory's service interface (zzi) and its setter (zza) carry shrunk names in the library.
    fun install() {
        val descriptors = Proxy.newProxyInstance(zzi::class.java.classLoader, arrayOf(zzi::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "toString" -> "MapDescriptors"
                "asBinder" -> null
                else -> ObjectWrapper.wrap(args?.firstOrNull() ?: method.name)
            }
        } as zzi
        BitmapDescriptorFactory.zza(descriptors)
    }
}
