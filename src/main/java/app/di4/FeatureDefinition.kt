package app.di4

import apiclient.DevEnvironmentFeature
import di.Scope
import params.ParametersHolder

/**
 * The flag is resolved from scope, not created here.
 */
val FeatureDefinition: (Scope, ParametersHolder) -> DevEnvironmentFeature =
    { scope, _ ->
        DevEnvironmentFeature(
            devEnvironmentFlag = scope.get()
        )
    }
