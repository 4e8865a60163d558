package devicelocation

import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy

/**
 * Stands in for Google Play services' fused location provider
 * (LocationServices.getFusedLocationProviderClient), which needs the Play services app that
 * Robolectric lacks. The device position is [location]: a test sets it, and the start command
 * can give it as -Ddevice.location=LAT,LNG. Without a position the provider has no fix.
 */
object DeviceLocation {
    @Volatile
    var location: Location? = System.getProperty("device.location")?.split(",")?.let { (lat, lng) ->
        at(lat.trim().toDouble(), lng.trim().toDouble())
    }

    fun at(latitude: Double, longitude: Double): Location = Location("fused").apply {
        this.latitude = latitude
        this.longitude = longitude
    }

    /**
     * Answers the availability and the current or last position from [location]; the calls the
     * app does not make fail.
     */
    @Suppress("UNUSED_PARAMETER")
    fun fusedLocationProviderClient(context: Context): FusedLocationProviderClient =
        Proxy.newProxyInstance(
            FusedLocationProviderClient::class.java.classLoader,
            arrayOf(FusedLocationProviderClient::class.java),
        ) { proxy, method, _ ->
            when (method.name) {
                "getLocationAvailability" -> Tasks.forResult(availability(location != null))
                "getCurrentLocation", "getLastLocation" -> Tasks.forResult(location)
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> false
                "toString" -> "DeviceLocation"
                else -> Tasks.forException<Any>(UnsupportedOperationException(method.name))
            }
        } as FusedLocationProviderClient

    // The library keeps its two availability values in public constants under shrunk names.
    private fun availability(available: Boolean): LocationAvailability =
        listOf(LocationAvailability.zza, LocationAvailability.zzb).first { it.isLocationAvailable == available }
}

