/*
 * Builds StationsViewModel by resolving all eight constructor dependencies by type from the Koin
 * scope; the parameters holder is never read, so no runtime arguments reach the view model.
 */
package modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import stations.StationsViewModel

object ViewModelFactory : (Scope, ParametersHolder) -> StationsViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): StationsViewModel = StationsViewModel(
        stationSelectionUseCase = p1.get(),
        repository = p1.get(),
        stationDetailsUseCase = p1.get(),
        productsFlowUseCase = p1.get(),
        getSearchQueryUseCase = p1.get(),
        getStationListUseCase = p1.get(),
        getRecentStationsUseCase = p1.get(),
        addRecentTorviRo = p1.get(),
    )
}
