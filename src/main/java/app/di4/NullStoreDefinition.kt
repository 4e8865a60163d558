package app.di4

import di.Scope
import params.ParametersHolder
import app.remoteconfig.MinimumSupportedAppVersionChangeNotifier

/**
 * Built with null; no dependencies are resolved from scope.
 */
val NullStoreDefinition: (Scope, ParametersHolder) -> MinimumSupportedAppVersionChangeNotifier =
    { scope, _ ->
        MinimumSupportedAppVersionChangeNotifier(null)
    }
