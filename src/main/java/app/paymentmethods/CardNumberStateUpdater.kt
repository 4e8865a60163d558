/*
 * Callback that writes each received string into the wrapped MutableState, so readers of that
 * state see the new value.
 */
package app.paymentmethods

import androidx.compose.runtime.MutableState

internal class CardNumberStateUpdater(
    private val cardNumberState: MutableState<String>
) : (String) -> Unit {

    override fun invoke(value: String) {
        cardNumberState.value = value
    }
}
