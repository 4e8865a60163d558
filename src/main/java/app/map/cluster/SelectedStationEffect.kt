/*
 * Copies every value from the selection flow into the given state, restarting the collection only
 * when the flow key changes; a null focus clears the state.
 */
package app.map.cluster

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import stations.StationFocus

@Composable
fun SelectedStationEffect(
    selectedFlow: Flow<StationFocus?>,
    selectedState: MutableState<StationFocus?>
) {
    LaunchedEffect(selectedFlow) {
        selectedFlow.collectLatest { station ->
            selectedState.value = station
        }
    }
}
