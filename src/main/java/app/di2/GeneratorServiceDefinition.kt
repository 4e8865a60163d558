/*
 * Koin definition that builds the maintenance mode change notifier, which AppModuleDefinition
 * registers as a single, so the use cases and the worker all share one notifier.
 */
package app.di2

import app.maintenance.MaintenanceModeChangeNotifier
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class GeneratorServiceDefinition : Function2<Scope, ParametersHolder, MaintenanceModeChangeNotifier> {

    /**
     * Takes nothing from the scope or the parameters.
     */
    override fun invoke(thisScope: Scope, it: ParametersHolder): MaintenanceModeChangeNotifier
        = MaintenanceModeChangeNotifier(
        )

    companion object { val instance = GeneratorServiceDefinition() }
}
