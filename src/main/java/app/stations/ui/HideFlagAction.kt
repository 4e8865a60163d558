/*
 * Sets the held visibility flag to false whenever it is invoked with no arguments.
 */
package app.stations.ui

import androidx.compose.runtime.MutableState

class HideFlagAction(
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
