/*
 * Koin definition that builds the maintenance mode update use case, registered as a factory. Each
 * one gets the shared single notifier and a fresh ClockContext, since GsonFactory is also
 * registered as a factory.
 */
package app.di2

import app.clock.ClockContext
import app.maintenance.MaintenanceModeChangeNotifier
import app.maintenance.MaintenanceModeUpdateUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class ProcessorFactory : Function2<Scope, ParametersHolder, MaintenanceModeUpdateUseCase> {

    override fun invoke(thisScope: Scope, it: ParametersHolder): MaintenanceModeUpdateUseCase
        = MaintenanceModeUpdateUseCase(
            thisScope.get(MaintenanceModeChangeNotifier::class),
            thisScope.get(ClockContext::class)
        )

    companion object { val instance = ProcessorFactory() }
}
