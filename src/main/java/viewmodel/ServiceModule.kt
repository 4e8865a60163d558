package viewmodel

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.module
import splash.SplashViewModel
import splash.StartScreenOptions

/**
 * Both definitions sit under the root qualifier, so ServiceViewModelFactory can resolve
 * StartScreenOptions from the same scope.
 */
@OptIn(KoinInternalApi::class)
private val ModuleDefinition: (Module) -> Unit = { module ->

    val rootQualifier = ScopeRegistry.rootScopeQualifier
    // the last argument is the numeric code of the definition kind
    module.indexPrimaryType(FactoryInstanceFactory(
        BeanDefinition(rootQualifier, SplashViewModel::class, null, ServiceViewModelFactory, Kind.Factory),
    ))
    val singleFactory = SingleInstanceFactory(
        BeanDefinition(rootQualifier, StartScreenOptions::class, null, ServiceRepositoryFactory, Kind.Singleton),
    ).also(module::indexPrimaryType)
    if (module._createdAtStart) {
        // Only this single-instance registration is added to the eager list.
        module.eagerInstances.add(singleFactory)
    }

}

val ServiceModule = module(moduleDeclaration = ModuleDefinition)
