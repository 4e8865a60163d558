package contracts

import bn.i0_2
import app.message.DismissibleMessage

/**
 * Callers show and dismiss messages by their DismissibleMessage type alone.
 */
interface Mapper {
    fun messages(): i0_2
    fun show(type: DismissibleMessage)
    fun dismiss(type: DismissibleMessage)
}
