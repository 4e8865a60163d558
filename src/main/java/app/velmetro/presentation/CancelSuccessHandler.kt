/*
 * Success callback for cancellation that only dispatches a successful-cancel event and logs. It
 * does not touch the confirmation state.
 */
package app.velmetro.presentation

import app.events.CheckoutEvent
import timber.log.Timber

class CancelSuccessHandler(private val viewModel: VelmetroViewModel) :
    (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        viewModel.eventBus.dispatch(CheckoutEvent.SessionCancelledEvent(true))
        Timber.d("Cancel was successful - will await next session status via polling use case")
    }
}
