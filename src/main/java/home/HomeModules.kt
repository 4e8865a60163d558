package home

import account.ui.HomeFeatureSource
import app.di.DetailItemFactory
import app.di.ListItemFactory
import app.di.SummaryItemFactory
import app.di.feature.FeatureModule
import app.di4.FactoryDefinitionA
import app.di4.FactoryDefinitionB
import app.di4.NetworkDefinition
import app.navigation.NavigationRepository
import app.di8.AppModule
import features.FeatureScope
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The home tab's Koin modules as the application starts them. The feature registry and the view
 * model stand in AppModule, the active washes feature with the wash modules, the closest station
 * feature with the stations in the core module.
 */
val homeModule: Module = module {
    // Every ScreenFeatureProvider bound in any module is a section of the home screen.
    single { HomeFeatureSource(getAll()) }
    factory { FeatureScope() }
}

/** The home screen's feature registry and view model. */
val homeViewModelModule: Module = AppModule.module

/** Favourites and the country list the home screen reads. */
val homeDataModule: Module = module {
    includes(FeatureModule.featureModule)
}

/** Presenters of the home screen's items. */
val homeDomainModule: Module = module {
    factory(definition = DetailItemFactory)
    factory(definition = ListItemFactory)
    factory(definition = SummaryItemFactory)
}

/** Navigation from the home screen. */
val homeNavigationModule: Module = module {
    factory(definition = FactoryDefinitionA)
    factory(definition = FactoryDefinitionB)
    single(definition = NetworkDefinition) bind NavigationRepository::class
}
