/*
 * Factory lambda that builds a new ControlsModeState from the captured view mode on every call.
 */
package app.stations.controls

import kotlin.jvm.internal.Lambda

class NewStationViewState(val mode: StationViewMode) : Lambda<ControlsModeState>(0), () -> ControlsModeState {

    override fun invoke(): ControlsModeState {
        return ControlsModeState(mode)
    }
}
