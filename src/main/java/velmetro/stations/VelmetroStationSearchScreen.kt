/*
 * Renders a fuel-station search screen: a top bar above a station list whose content comes from a
 * search launched when the screen enters composition. The search asks for stations tagged
 * "FUEL_WITH_APP" and reports through onStart, onError and onSuccess callbacks, each of which
 * replaces the local resultsState that StationsScreen draws. Both the system back gesture and the
 * top bar's back button call resetToEntryPoint(true) on a VelmetroViewModel scoped to the given
 * back stack entry.
 */
package velmetro.stations

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.velmetro.presentation.FuelTopBar
import app.velmetro.presentation.VelmetroViewModel
import dk.q8.mobileapp.R
import org.koin.androidx.compose.koinViewModel
import app.util.AppUtils.Companion.rememberViewModelStoreOwner
import org.koin.compose.koinInject
import stations.StationsScreen
import stations.data.StationSearchRepositoryBase
import uistate.UiState
import app.model.Station

@Composable
fun VelmetroStationSearchScreen(
    id: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    searchViewModel: StationSearchRepositoryBase = koinInject(),
    navBackStackEntry: NavBackStackEntry,
    velmetroViewModel: VelmetroViewModel = koinViewModel(viewModelStoreOwner = rememberViewModelStoreOwner(navBackStackEntry))
) {
    // Incrementing the counter restarts the search effect (used for retry).
    var counter by remember { mutableStateOf(0) }
    // Starts as Empty until onStart fires, and is held with remember, so it goes back to Empty if
    // the screen leaves composition.
    var resultsState: UiState<List<Station>> by remember {
        mutableStateOf(UiState.Empty())
    }
    BackHandler {
        velmetroViewModel.resetToEntryPoint(true)
    }
    // Relaunches whenever counter or the injected repository changes; the effect's own scope is
    // passed to invoke and is cancelled on relaunch or disposal.
    LaunchedEffect(key1 = searchViewModel, key2 = counter) {
        searchViewModel.invoke(this, listOf("FUEL_WITH_APP")) {
            onStart = {
                resultsState = UiState.IdleState()
            }
    
            // The exception is not used; retry bumps counter, for example from 0 to 1, which
            // restarts the effect above.
            onError = { e ->
                resultsState = UiState.Error(onRetry = { counter++ })
            }
    
            onSuccess = { stationsList ->
                resultsState = UiState.Loaded(stationsList)
            }
        }
    }

    Column(modifier = modifier) {
        // The top inset becomes a spacer here, while only the bottom inset is passed on to the
        // list.
        Spacer(modifier = Modifier.height(contentPadding.calculateTopPadding()))
        FuelTopBar(
            title = stringResource(R.string.fuel_stations_title),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            onBackClick = {
                velmetroViewModel.resetToEntryPoint(true)
            },
        )
        // weight(1f) gives the list all the height left after the spacer and the top bar.
        StationsScreen(
            id,
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentPadding = PaddingValues(
                bottom = contentPadding.calculateBottomPadding(),
            ),
            resultsState = resultsState,
            searchEnabled = true,
        )
    }
}
