package app.di4

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.remoteconfig.DevEnvironmentFlag

/**
 * The flag is fixed at 0 here; scope is never read.
 */
val PreferencesDefinition: (Scope, ParametersHolder) -> DevEnvironmentFlag =
    { _, _ ->
        DevEnvironmentFlag(
            0
        )
    }
