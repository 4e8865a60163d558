/*
 * Registers a Koin module with one shared LocationProvider and three station and location adapters
 * that all wrap it.
 */
package app.di.payments

import app.location2.LocationProvider
import app.map.source.LocationSource
import app.map.source.StationAction
import app.map.source.StationFlow
import org.koin.dsl.module

val PaymentModules = module {
    single<LocationProvider>(definition = PaymentApiDefinition)
    single<StationAction>(definition = PaymentRepositoryDefinition)
    // StationFlow and LocationSource are factories, so each lookup gets a new adapter, yet all of
    // them wrap the same LocationProvider.
    factory<StationFlow>(definition = PaymentViewModelDefinition)
    factory<LocationSource>(definition = PaymentUseCaseDefinition)
}
