/*
 * Broadcasts maintenance mode changes as a flow of booleans: notifyChange emits into a shared flow
 * with replay 1, and collecting this object collects that shared flow, so a new collector first
 * receives the last value sent.
 */
package app.maintenance

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber

/**
 * Exposes maintenance mode status changes, replaying the latest value to new collectors.
 */
class MaintenanceModeChangeNotifier : Flow<Boolean> {
    private val state = MutableSharedFlow<Boolean>(replay = 1)

    internal suspend fun notifyChange(isMaintenanceMode: Boolean) {
        Timber.d("Will notify change isMaintenanceMode=%s", isMaintenanceMode)

        state.emit(value = isMaintenanceMode)

        Timber.d("Did notify change isMaintenanceMode=%s", isMaintenanceMode)
    }

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        state.collect(collector)
    }
}
