/*
 * Suspending action that signals a minimum supported app version change through the listener's
 * notifier.
 */
package app.remoteconfig

import kotlinx.coroutines.CoroutineScope

class HandleMinimumAppVersionUpdatedAction(
    private val initializer: RemoteConfigRealTimeUpdatesListener
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        initializer.minimumVersionNotifier.notifyChange()
    }
}
