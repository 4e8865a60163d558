/*
 * Wraps a Compose runtime Operations list. enqueue runs and flushes its pending operations against
 * the given applier, slot writer and remember manager, and isIdle is true once the list is empty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.state.queue

import androidx.compose.runtime.Applier
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.changelist.Operations

class QueueController {
    private val queue =
        Operations()

    fun enqueue(applier: Applier<*>, writer: SlotWriter, manager: RememberManager) {
        queue.executeAndFlushAllPendingOperations(applier, writer, manager)
    }

    val isIdle get() = queue.size == 0
}
