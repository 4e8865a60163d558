/*
 * Writes each new card name into the shared state, cut to 50 characters.
 */
package app.paymentmethods

import androidx.compose.runtime.MutableState

class CardNameLimiter(private val nameState: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        nameState.value = it.take(50)
    }
}
