/*
 * Exposes a shared Unit event stream as a plain Flow; every collector subscribes to the same
 * source.
 */
package app.rating.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class SuccessActionFlow : Flow<Unit> {
    /**
     * It is created with no replay or extra buffer, so events emitted before a collector
     * subscribes are lost.
     */
    val _events: MutableSharedFlow<Unit> = MutableSharedFlow()

    override suspend fun collect(collector: FlowCollector<Unit>) {
        _events.collect(collector)
    }
}
