/*
 * Wraps a station and its selected flag as a map cluster item placed at the station's position,
 * with no title, snippet or z-index.
 */
package app.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class StationItem(val station: Station, val selected: Boolean): ClusterItem {

	override fun getPosition(): LatLng = station.position
	override fun getSnippet() = null

	override fun getTitle(): Nothing? = null

	override fun getZIndex(): Float? = null

	// Only the station takes part in the hash.
	override fun hashCode(): Int = station.hashCode()

}
