/*
 * Koin definition that builds a RemoteConfigRealTimeUpdatesListener around a notifier resolved
 * from scope.
 */
package app.di4

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.remoteconfig.RemoteConfigRealTimeUpdatesListener

/**
 * The notifier's type comes from the constructor parameter, and that type needs its own registered
 * definition.
 */
val RepositoryDefinition: (Scope, ParametersHolder) -> RemoteConfigRealTimeUpdatesListener =
    { scope, _ ->
        RemoteConfigRealTimeUpdatesListener(
            minimumVersionNotifier = scope.get()
        )
    }
