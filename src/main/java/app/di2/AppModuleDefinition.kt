package app.di2

import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module

/**
 * Registers the maintenance graph and its worker, all under the root scope qualifier.
 */
class AppModuleDefinition : Function1<Module, Unit> {

    override fun invoke(module: Module): Unit {
        // The listener and the notifier are singles, created eagerly when the module is
        // createdAtStart.
        module.single(definition = CoreServiceDefinition.instance)
        module.single(definition = GeneratorServiceDefinition.instance)
        // The use case and the clock context are factories.
        module.factory(definition = ProcessorFactory.instance)
        module.factory(definition = GsonFactory.instance)

        // The worker is a factory qualified by its own class and also registered under the
        // worker base class, so WorkManager's lookups by ListenableWorker reach it.
        module.worker(definition = MaintenanceWorkerFactory.instance)
    }

    companion object { val instance = AppModuleDefinition() }
}
