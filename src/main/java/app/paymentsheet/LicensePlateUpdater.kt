/*
 * Forwards new text to the input state's update; null throws.
 */
package app.paymentsheet

import ui.wash.LicensePlateInputState

class LicensePlateUpdater(private val inputState: LicensePlateInputState) : (String?) -> Unit {
    override fun invoke(it: String?) {
        inputState.update(it!!)
    }
}
