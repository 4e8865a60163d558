/*
 * Supplies the bottom-sheet content for the station filters destination. It shows the view model's
 * applied filters and passes chosen filter groups to StationsListConsumer, which launches the
 * repository in the view model's scope.
 */
package stations

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.filters.StationFiltersBottomSheet
import org.koin.androidx.compose.koinViewModel

/**
 * remember(viewModel) keeps one consumer across recompositions instead of creating a new lambda
 * each time.
 */
fun StationsListSheet(paddingState: State<PaddingValues>): @Composable ColumnScope.(NavBackStackEntry) -> Unit =
    {
        val viewModel = koinViewModel<StationsViewModel>()
        StationFiltersBottomSheet(
            modifier = Modifier.fillMaxSize(),
            appliedFilters = viewModel.filteredStations.value,
            padding = paddingState.value,
            filterStations = remember(viewModel) { StationsListConsumer(viewModel) },
        )
    }
