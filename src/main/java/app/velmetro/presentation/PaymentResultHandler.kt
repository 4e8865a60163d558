package app.velmetro.presentation

import androidx.lifecycle.viewModelScope
import app.velmetro.usecase.BankCardVelmetroUseCase
import dk.q8.mobileapp.R
import message.ErrorMessage
import uistate.UiState

/**
 * Success callback of a bank card start: a started session is followed on the in-progress screen;
 * a payment the gate did not approve ends the attempt with a message.
 */
class PaymentResultHandler(private val viewModel: VelmetroViewModel) :
    (BankCardVelmetroUseCase.Result) -> Unit {
    override fun invoke(result: BankCardVelmetroUseCase.Result) {
        val session = result.session
        if (session == null) {
            viewModel.updateRefuelState(UiState.Empty(null))
            viewModel.reportError(ErrorMessage.ResourceText(R.string.wash_details_payment_failed))
            return
        }
        viewModel.trackSessionEvent(session)
        viewModel.navigator.launchAsync(viewModel.viewModelScope, FuelSetupRoute.VelmetroInProgressRoute)
        viewModel.observeTransaction(session)
    }
}
