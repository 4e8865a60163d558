package viewmodel

import androidx.activity.h_2
import androidx.appcompat.widget.q_2
import definitions.InstanceDefinition
import modules.InjectionModule
import qualifiers.ScopeQualifiers
import registration.SingleRegistration
import splash.SplashViewModel
import splash.StartScreenOptions

/**
 * Both definitions sit under the root qualifier, so ServiceViewModelFactory can resolve
 * StartScreenOptions from the same scope.
 */
private val ModuleDefinition: (InjectionModule) -> Unit = { module ->

    val rootQualifier = ScopeQualifiers.root
    // the last argument is the numeric code of the definition kind
    h_2.h(
        InstanceDefinition(rootQualifier, SplashViewModel::class, null, ServiceViewModelFactory, 2),
        module
    )
    val singleFactory = SingleRegistration.register(
        InstanceDefinition(rootQualifier, StartScreenOptions::class, null, ServiceRepositoryFactory, 1),
        module
    )
    if (module.eagerStart) {
        // Only this single-instance registration is added to the eager list.
        module.eagerFactories.add(singleFactory)
    }

}

val ServiceModule = q_2.i0(ModuleDefinition)
