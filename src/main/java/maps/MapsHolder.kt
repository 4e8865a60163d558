package maps

import android.content.Context

/**
 * Holds the map configurations set up at application start.
 */
object MapsHolder {
    var defaultMaps: MapsDefault? = null
    var alternateMaps: MapsAlternate? = null
    var tiles: MutableList<String>? = null
}

class MapsDefault(val context: Context)

class MapsAlternate(val context: Context)
