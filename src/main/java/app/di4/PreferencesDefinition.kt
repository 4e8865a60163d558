package app.di4

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.remoteconfig.DevEnvironmentFlag

/**
 * Scope is never read.
 */
val PreferencesDefinition: (Scope, ParametersHolder) -> DevEnvironmentFlag =
    { _, _ ->
        DevEnvironmentFlag(
        )
    }
