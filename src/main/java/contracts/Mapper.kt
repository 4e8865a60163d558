/*
 * Interface that exposes the current DismissibleMessage, possibly null, as a StateFlow, and
 * declares show and dismiss for a given message.
 */
package contracts

import app.message.DismissibleMessage
import kotlinx.coroutines.flow.StateFlow

interface Mapper {
    fun messages(): StateFlow<DismissibleMessage?>
    fun show(type: DismissibleMessage)
    fun dismiss(type: DismissibleMessage)
}
