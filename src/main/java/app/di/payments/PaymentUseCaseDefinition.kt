/*
 * Koin definition, internal to this module, that wraps the resolved LocationProvider in a
 * LocationSourceAdapter on each LocationSource lookup.
 */
package app.di.payments

import app.location2.LocationProvider
import app.map.source.LocationSourceAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PaymentUseCaseDefinition: Scope.(ParametersHolder) -> LocationSourceAdapter = {
    LocationSourceAdapter(
        repository = get<LocationProvider>()
    )
}
