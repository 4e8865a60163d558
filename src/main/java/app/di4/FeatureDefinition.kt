/*
 * Koin definition that builds a DevEnvironmentFeature from a flag resolved from scope.
 */
package app.di4

import apiclient.DevEnvironmentFeature
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Parameters are ignored.
 */
val FeatureDefinition: (Scope, ParametersHolder) -> DevEnvironmentFeature =
    { scope, _ ->
        DevEnvironmentFeature(
            devEnvironmentFlag = scope.get()
        )
    }
