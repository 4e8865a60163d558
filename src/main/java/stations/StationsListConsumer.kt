package stations

import androidx.lifecycle.viewModelScope
import app.model.StationFilterGroup

/**
 * Each filter change runs the view model's repository in viewModelScope with ErrorHandlerConfigurator.
 */
fun StationsListConsumer(
    viewModel: StationsViewModel,
): (List<StationFilterGroup>) -> Unit =
    { groups ->
        val viewModelScope = viewModel.viewModelScope
        val options = ErrorHandlerConfigurator
        viewModel.repository.launchAsync(viewModelScope, groups, options)
    }
