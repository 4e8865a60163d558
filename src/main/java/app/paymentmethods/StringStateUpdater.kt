/*
 * Callback that writes each received string into the wrapped MutableState holder.
 */
package app.paymentmethods

import androidx.compose.runtime.MutableState

internal class StringStateUpdater(
    private val stateHolder: MutableState<String>
) : (String) -> Unit {

    override fun invoke(value: String) {
        stateHolder.value = value
    }
}
