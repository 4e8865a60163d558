/*
 * Flow of Unit signals for changes to the minimum supported app version. It is backed by a shared
 * flow that replays the last signal, so a collector that subscribes after a change still receives
 * it.
 */
package app.remoteconfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber

class MinimumSupportedAppVersionChangeNotifier(
    private val changes: MutableSharedFlow<Unit> = MutableSharedFlow(replay = 1)
) : Flow<Unit> by changes {

    /**
     * Notify any subscribers that the minimum supported app version has changed.
     */
    internal suspend fun notifyChange() {
        Timber.d("Will notify change in minimum supported app version.")
        changes.emit(Unit)
        Timber.d("Did notify change in minimum supported app version.")
    }
}
