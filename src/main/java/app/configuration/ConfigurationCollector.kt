/*
 * Waits for the first value from the Remote Config initializer, then publishes readiness through
 * ConfigurationReadyFlow, whose replay of one lets collectors that arrive later still see it.
 */
package app.configuration

import app.maintenance.MaintenanceModeChangeNotifier
import app.remoteconfig.MinimumSupportedAppVersionChangeNotifier
import app.remoteconfig.RemoteConfigInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Reports the configuration ready once Remote Config has its defaults activated and its fetch done.
 */
class ConfigurationCollector(
    private val configurationReadyFlow: ConfigurationReadyFlow,
    private val maintenanceModeChangeFlow: MaintenanceModeChangeNotifier,
    private val remoteConfigInitializer: RemoteConfigInitializer,
    private val minimumSupportedAppVersionChangeFlow: MinimumSupportedAppVersionChangeNotifier,
) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    suspend fun collect() {
        // Suspends until the initializer emits once. If it completes without emitting, first()
        // throws NoSuchElementException and readiness is never published.
        remoteConfigInitializer.first()
        Timber.d("Configuration ready")
        configurationReadyFlow.notifyReady(true)
    }
}
