package app.state.queue

import n0.d_2
import n0.u2_2
import n0.u_2

class QueueController {
    private val queue =
        OperationQueue()

    fun enqueue(applier: d_2, writer: u2_2, manager: u_2.a_2) {
        queue.execute(applier, writer, manager)
    }

    /**
     * True only when the queue holds no operations, and read afresh on each access.
     */
    val isIdle get() = queue.size == 0
}
