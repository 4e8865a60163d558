/*
 * Koin definition, internal to this module, that wraps the resolved LocationProvider in a
 * StationFlowAdapter on each StationFlow lookup.
 */
package app.di.payments

import app.location2.LocationProvider
import app.map.source.StationFlowAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PaymentViewModelDefinition: Scope.(ParametersHolder) -> StationFlowAdapter = {
    StationFlowAdapter(
        repository = get<LocationProvider>()
    )
}
