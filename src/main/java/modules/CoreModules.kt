/*
 * Declares the Koin module that binds station, product and home-screen interfaces to the factory
 * objects in this package, so callers request an interface while the factory picks the concrete
 * class. Entries declared with factory produce a new instance on every request, and entries
 * declared with single are built once and shared. The view model entry goes through Koin's Android
 * view model support. Declaration order does not affect resolution, because each definition
 * resolves its own dependencies by type only when an instance is requested.
 */
package modules

import app.home.station.ClosestStationHomeScreenFeature
import app.home.station.LazyStationItems
import app.location2.NavigateToLocationUseCaseBase
import app.stations.details.CallTelephoneUseCase
import app.stations.details.ObserveCurrentOpeningStatusUseCase
import app.stations.network.StationsApi
import app.stores.StoreRepository
import domain.stations.AddRecentTorviRo
import domain.stations.GetRecentStationsUseCase
import domain.stations.GetSearchQueryUseCase
import domain.stations.GetStationListUseCase
import domain.stations.UpdateStationSearchQueryUseCase
import features.ScreenFeatureProvider as HomeScreenItem
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import rewards.loading.ProductByIdFlowBase
import rewards.loading.ProductsFlowBase
import stations.StationsViewModel
import stations.data.StationDetailsUseCase
import stations.data.StationRepository
import stations.data.StationSearchRepositoryBase
import stations.data.StationSelectionUseCase
import stations.data.StationsFlowUseCaseBase
import stations.home.StationHomeUseCase
import torviro.CurrentTorviRo

object CoreModules {
    val coreModule: Module = module {

        factory<ProductsFlowBase>(definition = ProductsFlowUseCaseFactory)

        factory<ProductByIdFlowBase>(definition = ProductByIdFlowFactory)

        factory<CallTelephoneUseCase>(definition = CallTelephoneUseCaseFactory)

        // StoreRepository is a single, so every resolution of that type returns the same
        // StationsRepositoryImpl built by ServiceBundleFactory.
        single<StoreRepository>(definition = ServiceBundleFactory)

        factory<ObserveCurrentOpeningStatusUseCase>(definition = ObserveCurrentOpeningStatusUseCaseFactory)

        single<NavigateToLocationUseCaseBase>(definition = NavigateToLocationUseCaseFactory)

        factory<StationSearchRepositoryBase>(definition = StationSearchRepositoryFactory)

        // StationRepository is a single, so one StationsDataSource is shared by all who request
        // it.
        single<StationRepository>(definition = StationsDataSourceFactory)

        factory<StationSelectionUseCase>(definition = StationListRepositoryFactory)

        factory<StationDetailsUseCase>(definition = StationCacheRepositoryFactory)

        factory<AddRecentTorviRo>(definition = AddRecentTorviRoFactory)

        factory<GetSearchQueryUseCase>(definition = GetSearchQueryUseCaseFactory)

        factory<GetRecentStationsUseCase>(definition = GetRecentStationsUseCaseFactory)

        factory<GetStationListUseCase>(definition = GetStationListUseCaseFactory)

        factory<UpdateStationSearchQueryUseCase>(definition = UpdateStationSearchQueryUseCaseFactory)

        factory<StationHomeUseCase>(definition = StationHomeUseCaseFactory)

        factory<CurrentTorviRo>(definition = CurrentTorviRoFactory)

        factory<StationsFlowUseCaseBase>(definition = StationsFlowUseCaseFactory)

        // As a single, the Retrofit copy pointed at the API endpoint is built only once.
        single<StationsApi>(definition = ApiServiceFactory)

        // ViewModelFactory supplies eight constructor arguments, each resolved by type through
        // Koin.
        viewModel<StationsViewModel>(definition = ViewModelFactory)

        // A single, so LazyRepository gets the same instance each time it looks this type up.
        single<ClosestStationHomeScreenFeature>(definition = RepositoryFactory)

        // bind also registers this single under the aliased ScreenFeatureProvider type, so lookups
        // by either type reach the same LazyStationItems.
        single<LazyStationItems>(definition = SingleRepositoryFactory) bind HomeScreenItem::class
    }
}
