package app.di2

import android.content.Context
import androidx.work.WorkerParameters
import app.maintenance.MaintenanceModeChangeNotifier
import injection.Scope
import parameters.ParametersHolder
import se.q8.mobileapp.features.maintenance.worker.RegisterMaintenanceTaskWorker

class MaintenanceWorkerFactory : Function2<Scope, ParametersHolder, RegisterMaintenanceTaskWorker> {

    /**
     * Context, WorkerParameters and the notifier all come from the scope without a qualifier. The
     * parameters are ignored, so the scope itself must be able to supply WorkerParameters.
     */
    override fun invoke(thisScope: Scope, it: ParametersHolder): RegisterMaintenanceTaskWorker
        = RegisterMaintenanceTaskWorker(
            thisScope.get(null, Context::class, null),
            thisScope.get(null, WorkerParameters::class, null),
            thisScope.get(null, MaintenanceModeChangeNotifier::class, null)
        )

    companion object { val instance = MaintenanceWorkerFactory() }
}
