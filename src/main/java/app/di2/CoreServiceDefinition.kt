/*
 * Koin definition that builds the maintenance config listener, which AppModuleDefinition registers
 * as a single; each invocation resolves the update use case from the calling scope and hands it to
 * the listener.
 */
package app.di2

import app.maintenance.MaintenanceConfigListener
import app.maintenance.MaintenanceModeUpdateUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class CoreServiceDefinition : Function2<Scope, ParametersHolder, MaintenanceConfigListener> {

    override fun invoke(thisScope: Scope, it: ParametersHolder): MaintenanceConfigListener
        = MaintenanceConfigListener(
            thisScope.get(MaintenanceModeUpdateUseCase::class)
        )

    companion object { val instance = CoreServiceDefinition() }
}
