package geo

import app.model.Station
import app.model.StationWithDistance
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import java.util.Locale
import kotlin.math.roundToLong

/**
 * Distance in metres over the earth's surface.
 */
fun LatLng.distanceTo(other: LatLng): Double = SphericalUtil.computeDistanceBetween(this, other)

fun Station.distanceTo(latLng: LatLng): Double = position.distanceTo(latLng)

/**
 * Each station with its distance in metres from latLng, nearest first. Without a location the
 * distances are null and the order is kept.
 */
fun List<Station>.withDistanceTo(latLng: LatLng?): List<StationWithDistance> =
    if (latLng == null) {
        map { StationWithDistance(it, null) }
    } else {
        map { StationWithDistance(it, it.distanceTo(latLng).roundToLong()) }.sortedBy { it.distance }
    }

/**
 * "350 m" below a kilometre, "1.2 km" from there; empty without a location.
 */
fun formatDistance(station: Station, latLng: LatLng?): String {
    val metres = latLng?.let { station.distanceTo(it) } ?: return ""
    return if (metres < 1000) "${metres.roundToLong()} m" else String.format(Locale.getDefault(), "%.1f km", metres / 1000)
}
