/*
 * Callback that stores each received string in the wrapped expiry MutableState.
 */
package app.paymentmethods

import androidx.compose.runtime.MutableState

internal class ExpiryStateUpdater(
    private val expiryState: MutableState<String>
) : (String) -> Unit {

    override fun invoke(value: String) {
        expiryState.value = value
    }
}
