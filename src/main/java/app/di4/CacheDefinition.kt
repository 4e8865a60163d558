package app.di4

import di.Scope
import params.ParametersHolder
import app.remoteconfig.RemoteConfigInitializer

/**
 * Constructed with null; neither scope nor parameters are used.
 */
val CacheDefinition: (Scope, ParametersHolder) -> RemoteConfigInitializer =
    { _, _ ->
        RemoteConfigInitializer(
            null
        )
    }
