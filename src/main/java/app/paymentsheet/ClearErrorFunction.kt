/*
 * Wraps the input state's clearError as a no-argument callback.
 */
package app.paymentsheet

import ui.wash.LicensePlateInputState

class ClearErrorFunction(private val inputState: LicensePlateInputState) : () -> Unit {
    override fun invoke() {
        inputState.clearError()
    }
}
