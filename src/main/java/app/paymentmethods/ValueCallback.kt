/*
 * When invoked, passes the text state's value at that moment to onValueChange.
 */
package app.paymentmethods

import androidx.compose.runtime.MutableState

class ValueCallback(val textState: MutableState<String>, val onValueChange: (String) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onValueChange.invoke(textState.value)
    }
}
