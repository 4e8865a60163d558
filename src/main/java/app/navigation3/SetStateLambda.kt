/*
 * Callback that stores each received message, including null, in the given mutable state,
 * replacing the previous value.
 */
package app.navigation3

import androidx.compose.runtime.MutableState
import app.message.DismissibleMessage

class SetStateLambda(
    val state: MutableState<DismissibleMessage?>,
) : (DismissibleMessage?) -> Unit {
    override fun invoke(message: DismissibleMessage?) {
        state.value = message
    }
}
