package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A holder for a `SharedFlow` with a default constructor.
 */
class SignalFlow : Flow<Unit> {
    private val flow: MutableSharedFlow<Unit> = MutableSharedFlow()

    /**
     * With no replay or buffer, emit waits until every current collector takes the signal. With no
     * collectors it returns at once and the signal is lost.
     */
    suspend fun emitDefault() {
        flow.emit(Unit)
    }

    override suspend fun collect(collector: FlowCollector<Unit>) =
        flow.collect(collector)
}
