package home

import account.ui.HomeFeatureSource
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

/**
 * The home items' presenters: the types the item factories build exist nowhere and nothing asks
 * for them, so the module is started empty.
 */
val homeDomainModule: Module = module { }

/** Navigation from the home screen. */
val homeNavigationModule: Module = module {
    factory(definition = FactoryDefinitionA)
    factory(definition = FactoryDefinitionB)
    single(definition = NetworkDefinition) bind NavigationRepository::class
}
