package home

import app.di.DetailItemFactory
import app.di.ListItemFactory
import app.di.SummaryItemFactory
import app.di.feature.FeatureModule
import app.di4.FactoryDefinitionA
import app.di4.FactoryDefinitionB
import app.di4.NetworkDefinition
import app.navigation.NavigationRepository
import app.di8.AppModule
import org.koin.dsl.bind
import org.koin.dsl.module

/** The home screen's feature registry and view model. */
val homeModule = module {
    includes(AppModule.module)
}

/** Favourites and the country list the home screen reads. */
val homeDataModule = module {
    includes(FeatureModule.featureModule)
}

/** Presenters of the home screen's items. */
val homeDomainModule = module {
    factory(definition = DetailItemFactory)
    factory(definition = ListItemFactory)
    factory(definition = SummaryItemFactory)
}

/** Navigation from the home screen. */
val homeNavigationModule = module {
    factory(definition = FactoryDefinitionA)
    factory(definition = FactoryDefinitionB)
    single(definition = NetworkDefinition) bind NavigationRepository::class
}

/** The home screen's view models are declared with their features; nothing more is needed here. */
val homeViewModelModule = module { }
