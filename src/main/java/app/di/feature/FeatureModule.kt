/*
 * Registers a Koin module that provides one shared CountryRepositoryImpl as CountryRepository,
 * with both constructor arguments resolved from the graph.
 */
package app.di.feature

import org.koin.dsl.module
import phonenumber.countries.CountryRepository
import phonenumber.countries.CountryRepositoryImpl

object FeatureModule {
    val featureModule = module {
        // The country repository is shared.
        single<CountryRepository> {
            CountryRepositoryImpl(get(), get())
        }
    }
}
