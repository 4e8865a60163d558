/*
 * Supplies the bundled fallback pin icon for markers whose bitmap can't be built.
 */
package app.map.cluster

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import dk.q8.mobileapp.R

internal object FallbackMarker
{
    fun fallbackMarker() = BitmapDescriptorFactory.fromResource(R.drawable.fallback_marker_pin)
}
