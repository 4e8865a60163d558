/*
 * When invoked, reads the current holder name, label and amount from state and forwards them with
 * the plate input to onSave.
 */
package app.paymentmethods

import androidx.compose.runtime.MutableState
import ui.wash.LicensePlateInputState

class SaveCardAction(private val onSave: (String, LicensePlateInputState, String?, Long?) -> Unit, private val holderNameState: MutableState<String>, private val provider: LicensePlateInputState, private val amountState: MutableState<String>, private val labelState: MutableState<String>) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        onSave(
            holderNameState.value,
            provider,
            labelState.value,
            amountState.value.toLongOrNull()
        )
    }
}
