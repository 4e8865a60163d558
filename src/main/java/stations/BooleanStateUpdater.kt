/*
 * Builds a callback that copies each listener's granted flag into the Boolean state.
 */
package stations

import androidx.compose.runtime.MutableState
import location.LocationListener

fun BooleanStateUpdater(
    state: MutableState<Boolean>,
): (LocationListener) -> Unit =
    {
        state.value = it.granted
    }
