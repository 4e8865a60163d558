/*
 * Sets the held visibility flag to true whenever it is invoked with no arguments.
 */
package app.stations.ui

import androidx.compose.runtime.MutableState

class ShowFlagAction(
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visibleState.value = true
    }
}
