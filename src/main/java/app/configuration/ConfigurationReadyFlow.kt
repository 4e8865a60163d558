package app.configuration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Tells whether the app's configuration (Remote Config) is ready, replaying the latest value to new
 * collectors.
 */
class ConfigurationReadyFlow(
    private val ready: MutableSharedFlow<Boolean> = MutableSharedFlow(replay = 1)
) : Flow<Boolean> by ready {

    internal suspend fun notifyReady(isReady: Boolean) {
        ready.emit(isReady)
    }
}
