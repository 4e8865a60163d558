/*
 * Error callback for session cancellation. It dispatches a failed-cancel event on the event bus,
 * reports a fixed cancel error text and clears the confirmation state to empty.
 */
package app.velmetro.presentation

import message.ErrorMessage
import uistate.UiState
import dk.q8.mobileapp.R
import app.events.CheckoutEvent

class CancelErrorHandler(private val viewModel: VelmetroViewModel) :
    (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        viewModel.eventBus.dispatch(CheckoutEvent.SessionCancelledEvent(false))
        viewModel.reportError(
            ErrorMessage.ResourceText(R.string.fuel_transaction_error_cancel)
        )
        viewModel.confirmationState.value = UiState.Empty(null)
    }
}
