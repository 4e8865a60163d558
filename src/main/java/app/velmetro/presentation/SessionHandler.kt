/*
 * Success callback for a started fleet card session. It tracks the session, clears the refuel
 * state, navigates to the in-progress route, starts observing the transaction and submits the
 * fleet card as the payment method.
 */
package app.velmetro.presentation

import uistate.UiState
import androidx.lifecycle.viewModelScope
import app.velmetro.usecase.FleetCardVelmetroUseCase.FleetCardVelmetroParams
import app.velmetro.VelmetroSession

class SessionHandler(
    private val viewModel: VelmetroViewModel,
    private val sessionConfig: FleetCardVelmetroParams,
    private val clearPrevious: Boolean
) : (VelmetroSession) -> Unit {

    override operator fun invoke(session: VelmetroSession) {
        viewModel.trackSessionEvent(session)

        viewModel.refuelState.value = UiState.Empty(null)
        val viewModelScope = viewModel.viewModelScope
        viewModel.navigator.launchAsync(viewModelScope, FuelSetupRoute.VelmetroInProgressRoute)

        viewModel.observeTransaction(session = session)
        // clearPrevious is sent as isBiometryEnabled.
        viewModel.submitPaymentMethod(
            paymentMethod = sessionConfig.fleetCard,
            isBiometryEnabled = clearPrevious
        )
    }
}
