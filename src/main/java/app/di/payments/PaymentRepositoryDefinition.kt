/*
 * Koin definition that wraps the scope's LocationProvider in a StationActionAdapter; registered as
 * a single, it runs once per container.
 */
package app.di.payments

import app.location2.LocationProvider
import app.map.source.StationActionAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PaymentRepositoryDefinition: Scope.(ParametersHolder) -> StationActionAdapter = {
    StationActionAdapter(
        repository = get<LocationProvider>()
    )
}
