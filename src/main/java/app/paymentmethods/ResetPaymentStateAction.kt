/*
 * Sets the fleet card view model's submit state back to idle when invoked.
 */
package app.paymentmethods

import uistate.UiState

internal class ResetPaymentStateAction(private val viewModel: FleetCardViewModel) :
    () -> Unit by {
        viewModel.submitState.value = UiState.IdleState()
}
