package qs

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Holds emitted values until they are collected; each value reaches one collector once, so a value
 * emitted before anyone collects is not lost.
 */
class MutableFlowHolder<T> : Flow<T> {
    private val channel = Channel<T>(Channel.UNLIMITED)
    private val values = channel.receiveAsFlow()

    suspend fun emit(value: T) {
        channel.send(value)
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        values.collect(collector)
    }
}
