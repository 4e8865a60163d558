/*
 * Koin definition that builds a ConfigurationCollector from four dependencies resolved in the same
 * scope: the ConfigurationReadyFlow, the maintenance-mode and minimum-supported-version notifiers,
 * and the remote config initializer. Resolution fails if any of them is not registered, and
 * ratingModule registers only the ready flow, so the other three must come from another loaded
 * module.
 */
package app.di7

import app.configuration.ConfigurationCollector
import app.configuration.ConfigurationReadyFlow
import app.maintenance.MaintenanceModeChangeNotifier
import app.remoteconfig.MinimumSupportedAppVersionChangeNotifier
import app.remoteconfig.RemoteConfigInitializer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RatingViewModelDefinition: Scope.(ParametersHolder) -> ConfigurationCollector =
    {
        ConfigurationCollector(
            configurationReadyFlow = get<ConfigurationReadyFlow>(),
            maintenanceModeChangeFlow = get<MaintenanceModeChangeNotifier>(),
            remoteConfigInitializer = get<RemoteConfigInitializer>(),
            minimumSupportedAppVersionChangeFlow = get<MinimumSupportedAppVersionChangeNotifier>()
        )
    }
