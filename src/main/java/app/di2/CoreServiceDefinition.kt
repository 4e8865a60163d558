package app.di2

import app.maintenance.MaintenanceConfigListener
import app.maintenance.MaintenanceModeUpdateUseCase
import injection.Scope
import parameters.ParametersHolder

/**
 * Builds the maintenance config listener from the scope it is resolved in.
 */
class CoreServiceDefinition : Function2<Scope, ParametersHolder, MaintenanceConfigListener> {

    /**
     * The parameters are ignored. The update use case is fetched from this scope with no
     * qualifier.
     */
    override fun invoke(thisScope: Scope, it: ParametersHolder): MaintenanceConfigListener
        = MaintenanceConfigListener(
            thisScope.get(null, MaintenanceModeUpdateUseCase::class, null)
        )

    companion object { val instance = CoreServiceDefinition() }
}
