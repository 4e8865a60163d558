/*
 * Koin definition that builds a new ConfigurationReadyFlow and ignores any parameters passed to
 * it.
 */
package app.di7

import app.configuration.ConfigurationReadyFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DataSourceDefinition: Scope.(ParametersHolder) -> ConfigurationReadyFlow =
    {
        ConfigurationReadyFlow()
    }
