/*
 * Input for navigation: a map coordinate and the label shown for it.
 */
package app.stations.location

import com.google.android.gms.maps.model.LatLng

data class NavigationRequest(
    val location: LatLng,
    val label: String,
)
