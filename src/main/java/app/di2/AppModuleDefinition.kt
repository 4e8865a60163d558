package app.di2

import app.maintenance.MaintenanceConfigListener
import app.maintenance.MaintenanceModeChangeNotifier
import app.maintenance.MaintenanceModeUpdateUseCase
import app.clock.ClockContext
import app.session.SessionHolder
import definitions.BeanDefinition
import factories.FactoryInstanceFactory
import factories.InstanceFactory
import layout.ViewModelScopes
import qualifiers.TypeQualifier
import registration.SingleRegistration
import registry.ScopeRegistry
import se.q8.mobileapp.features.maintenance.worker.RegisterMaintenanceTaskWorker

/**
 * Registers the maintenance graph and its worker, all under the root scope qualifier.
 */
class AppModuleDefinition : Function1<SessionHolder, Unit> {

    override fun invoke(module: SessionHolder): Unit {
        val rootQualifier = ScopeRegistry.rootQualifier
        // The listener and the notifier go through SingleRegistration. Each is also queued for
        // eager creation when the module is createdAtStart.
        val listenerFactory = SingleRegistration.register(
            BeanDefinition(rootQualifier, MaintenanceConfigListener::class, null, CoreServiceDefinition.instance, 1),
            module
        )
        val eagerInstances = module.eagerInstances
        // Read once here, and the same flag governs both eager additions below.
        val createdAtStart = module.createdAtStart
        if (createdAtStart) {
            eagerInstances.add(listenerFactory)
        }

        val notifierFactory = SingleRegistration.register(
            BeanDefinition(rootQualifier, MaintenanceModeChangeNotifier::class, null, GeneratorServiceDefinition.instance, 1),
            module
        )
        if (createdAtStart) {
            eagerInstances.add(notifierFactory)
        }
        // The use case and the clock context go through h_2.h instead, so they are never added to
        // eagerInstances here.
        androidx.activity.h_2.h(
            BeanDefinition(rootQualifier, MaintenanceModeUpdateUseCase::class, null, ProcessorFactory.instance, 2),
            module
        )
        androidx.activity.h_2.h(
            BeanDefinition(rootQualifier, ClockContext::class, null, GsonFactory.instance, 2),
            module
        )

        // The worker uses a FactoryInstanceFactory, and its definition carries a TypeQualifier of
        // its own class.
        val workerFactory: InstanceFactory<*> = FactoryInstanceFactory(
            BeanDefinition(
                rootQualifier,
                RegisterMaintenanceTaskWorker::class,
                TypeQualifier(RegisterMaintenanceTaskWorker::class),
                MaintenanceWorkerFactory.instance,
                2
            )
        )
        // The factory is added first. The extra mapping below points at this same factory object.
        module.addFactory(workerFactory)

        // The worker is also registered under the worker base class.
        val workerClass = androidx.work.d_2::class
        // Assigns a new list that adds the base class rather than changing the existing list in
        // place.
        workerFactory.beanDefinition.secondaryTypes = workerFactory.beanDefinition.secondaryTypes + workerClass
        val definition = workerFactory.beanDefinition
        // The key uses the base class with the definition's own qualifiers, so base-class lookups
        // with those qualifiers reach this factory.
        val mapping = ViewModelScopes.indexKey(workerClass, definition.qualifier, definition.scopeQualifier)
        module.mappings[mapping] = workerFactory
    }

    companion object { val instance = AppModuleDefinition() }
}
