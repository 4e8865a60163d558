package stations

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.filters.StationFiltersBottomSheet
import org.koin.androidx.compose.koinViewModel

@Composable
fun StationsListSheet(paddingValues: State<PaddingValues>) {
        val viewModel = koinViewModel<StationsViewModel>()
        StationFiltersBottomSheet(
            modifier = Modifier.fillMaxSize(),
            appliedFilters = viewModel.filteredStations.value,
            padding = paddingValues.value,
            filterStations = remember(viewModel) { StationsListConsumer(viewModel) },
        )
}
