/*
 * Koin definition that creates a RemoteConfigInitializer with no dependencies.
 */
package app.di4

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.remoteconfig.RemoteConfigInitializer

/**
 * Ignores both the scope and the parameters.
 */
val CacheDefinition: (Scope, ParametersHolder) -> RemoteConfigInitializer =
    { _, _ ->
        RemoteConfigInitializer()
    }
