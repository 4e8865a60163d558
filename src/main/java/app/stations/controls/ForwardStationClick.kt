/*
 * Wraps a station callback in a function object that passes each clicked station on unchanged.
 */
package app.stations.controls

import app.model.Station
import kotlin.jvm.internal.Lambda

class ForwardStationClick(val onClick: (Station) -> Unit) : Lambda<Unit>(1), (Station) -> Unit {

    override fun invoke(station: Station) {
        onClick(station)
    }
}
