package app.velmetro.presentation

import androidx.lifecycle.viewModelScope
import app.velmetro.usecase.FleetCardVelmetroParams
import app.velmetro.VelmetroSession

/**
 * Success callback for a started session. The event is published and refuel state cleared before
 * navigating; the transaction is then observed and the payment submitted.
 */
class SessionHandler(
    private val viewModel: VelmetroViewModel,
    private val sessionConfig: FleetCardVelmetroParams,
    private val clearPrevious: Boolean
) : (VelmetroSession) -> Unit {

    override operator fun invoke(session: VelmetroSession) {
        viewModel.publishTransactionEvent(session)

        viewModel.refuelState.value = UiState.Empty(null)
        val viewModelScope = viewModel.viewModelScope
        viewModel.navigator.execute(viewModelScope, VelmetroInProgressRoute)

        viewModel.observeTransaction(velmetroSession = session)
        viewModel.submitPaymentMethod(
            fleetCardParams = sessionConfig.fleetCard,
            retrySubmissionLimited = clearPrevious
        )
    }
}
