/*
 * Action that sets the captured state's mode to the map view.
 */
package app.stations.controls

import kotlin.jvm.internal.Lambda

class SwitchToMapAction(val viewModel: ControlsModeState) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        viewModel.mode = StationViewMode.MAP
    }
}
