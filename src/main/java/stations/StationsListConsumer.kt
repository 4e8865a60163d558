package stations

import androidx.lifecycle.viewModelScope

/**
 * Each filter change runs filteredStationsUseCase in viewModelScope with ErrorHandlerConfigurator.
 */
fun StationsListConsumer(
    viewModel: StationsViewModel,
): (List<Station>) -> Unit =
    { stations ->
        val viewModelScope = viewModel.viewModelScope
        val options = ErrorHandlerConfigurator
        viewModel.filteredStationsUseCase.execute(viewModelScope, stations, options)
    }
