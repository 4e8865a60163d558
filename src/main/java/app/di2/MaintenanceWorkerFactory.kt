/*
 * Koin definition that builds the maintenance task worker registered through module.worker. It
 * resolves the context, worker parameters and the single notifier from the scope, so each must be
 * resolvable when the worker is requested, or get throws.
 */
package app.di2

import android.content.Context
import androidx.work.WorkerParameters
import app.maintenance.MaintenanceModeChangeNotifier
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import se.q8.mobileapp.features.maintenance.worker.RegisterMaintenanceTaskWorker

class MaintenanceWorkerFactory : Function2<Scope, ParametersHolder, RegisterMaintenanceTaskWorker> {

    override fun invoke(thisScope: Scope, it: ParametersHolder): RegisterMaintenanceTaskWorker
        = RegisterMaintenanceTaskWorker(
            thisScope.get(Context::class),
            thisScope.get(WorkerParameters::class),
            thisScope.get(MaintenanceModeChangeNotifier::class)
        )

    companion object { val instance = MaintenanceWorkerFactory() }
}
