package app.di2

import app.maintenance.MaintenanceConfigListener
import app.maintenance.MaintenanceModeChangeNotifier
import app.maintenance.MaintenanceModeUpdateUseCase
import app.clock.ClockContext
import androidx.work.ListenableWorker
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.indexKey
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.registry.ScopeRegistry
import se.q8.mobileapp.features.maintenance.worker.RegisterMaintenanceTaskWorker

/**
 * Registers the maintenance graph and its worker, all under the root scope qualifier.
 */
@OptIn(KoinInternalApi::class)
class AppModuleDefinition : Function1<Module, Unit> {

    override fun invoke(module: Module): Unit {
        val rootQualifier = ScopeRegistry.rootScopeQualifier
        // The listener and the notifier are singles. Each is also queued for
        // eager creation when the module is createdAtStart.
        val listenerFactory = SingleInstanceFactory(
            BeanDefinition(rootQualifier, MaintenanceConfigListener::class, null, CoreServiceDefinition.instance, Kind.Singleton),
        ).also(module::indexPrimaryType)
        val eagerInstances = module.eagerInstances
        // Read once here, and the same flag governs both eager additions below.
        val createdAtStart = module._createdAtStart
        if (createdAtStart) {
            eagerInstances.add(listenerFactory)
        }

        val notifierFactory = SingleInstanceFactory(
            BeanDefinition(rootQualifier, MaintenanceModeChangeNotifier::class, null, GeneratorServiceDefinition.instance, Kind.Singleton),
        ).also(module::indexPrimaryType)
        if (createdAtStart) {
            eagerInstances.add(notifierFactory)
        }
        // The use case and the clock context are factories instead, so they are never added to
        // eagerInstances here.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, MaintenanceModeUpdateUseCase::class, null, ProcessorFactory.instance, Kind.Factory),
        ))
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(rootQualifier, ClockContext::class, null, GsonFactory.instance, Kind.Factory),
        ))

        // The worker uses a FactoryInstanceFactory, and its definition carries a TypeQualifier of
        // its own class.
        val workerFactory: InstanceFactory<*> = FactoryInstanceFactory(
            BeanDefinition(
                rootQualifier,
                RegisterMaintenanceTaskWorker::class,
                TypeQualifier(RegisterMaintenanceTaskWorker::class),
                MaintenanceWorkerFactory.instance,
                Kind.Factory
            )
        )
        // The factory is added first. The extra mapping below points at this same factory object.
        module.indexPrimaryType(workerFactory)

        // The worker is also registered under the worker base class.
        val workerClass = ListenableWorker::class
        // Assigns a new list that adds the base class rather than changing the existing list in
        // place.
        workerFactory.beanDefinition.secondaryTypes = workerFactory.beanDefinition.secondaryTypes + workerClass
        val definition = workerFactory.beanDefinition
        // The key uses the base class with the definition's own qualifiers, so base-class lookups
        // with those qualifiers reach this factory.
        val mapping = indexKey(workerClass, definition.qualifier, definition.scopeQualifier)
        module.mappings[mapping] = workerFactory
    }

    companion object { val instance = AppModuleDefinition() }
}
