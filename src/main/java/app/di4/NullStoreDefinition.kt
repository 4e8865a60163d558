/*
 * Koin definition that creates a MinimumSupportedAppVersionChangeNotifier with no dependencies.
 */
package app.di4

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.remoteconfig.MinimumSupportedAppVersionChangeNotifier

/**
 * The scope is received but never read, so nothing is resolved.
 */
val NullStoreDefinition: (Scope, ParametersHolder) -> MinimumSupportedAppVersionChangeNotifier =
    { scope, _ ->
        MinimumSupportedAppVersionChangeNotifier()
    }
