package home

import account.ui.HomeFeatureSource
import app.di3.AppModules
import app.di8.AppModule
import features.FeatureScope
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The home tab's Koin modules as the application starts them. The feature registry and the view
 * model stand in AppModule, the active washes feature and its provider in AppModules, the closest
 * station feature with the stations in the core module.
 */
val homeModule: Module = module {
    // Every ScreenFeatureProvider bound in any module is a section of the home screen.
    single { HomeFeatureSource(getAll()) }
    factory { FeatureScope() }
}

val homeViewModelModule: Module = AppModule.module

val homeDataModule: Module = AppModules.module

/** The home tab's use cases come from the shared modules. */
val homeDomainModule: Module = module { }

/** The home tab navigates through the shared navigation use case. */
val homeNavigationModule: Module = module { }
