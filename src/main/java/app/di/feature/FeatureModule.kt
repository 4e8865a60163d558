package app.di.feature

import favourites.FavouritesRepository
import favourites.FavouritesRepositoryImpl
import org.koin.dsl.module
import phonenumber.countries.CountryRepository
import phonenumber.countries.CountryRepositoryImpl

object FeatureModule {
    val featureModule = module {
        // A new repository is created for each injection, while the country repository is shared.
        factory<FavouritesRepository> {
            FavouritesRepositoryImpl(get())
        }
        single<CountryRepository> {
            CountryRepositoryImpl(get(), get())
        }
    }
}
