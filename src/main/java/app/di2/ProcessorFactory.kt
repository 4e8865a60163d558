package app.di2

import app.clock.ClockContext
import app.maintenance.MaintenanceModeChangeNotifier
import app.maintenance.MaintenanceModeUpdateUseCase
import injection.Scope
import parameters.ParametersHolder

class ProcessorFactory : Function2<Scope, ParametersHolder, MaintenanceModeUpdateUseCase> {

    /**
     * Resolves the change notifier and then the clock context from this scope, both without a
     * qualifier. The parameters are unused.
     */
    override fun invoke(thisScope: Scope, it: ParametersHolder): MaintenanceModeUpdateUseCase
        = MaintenanceModeUpdateUseCase(
            thisScope.get(null, MaintenanceModeChangeNotifier::class, null),
            thisScope.get(null, ClockContext::class, null)
        )

    companion object { val instance = ProcessorFactory() }
}
