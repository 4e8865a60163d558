package app.paymentmethods

import androidx.lifecycle.viewModelScope
import app.message.DismissibleMessage
import uistate.UiState
import errors.toErrorMessage
import logging.AppLogger
import usecase.invokeIn

/**
 * onError handler for fleet card registration. It keeps the card params so the retry can resend
 * the same card.
 */
class RegisterFleetCardFailure(
    val cardSetup: CardEvent,
    val card: RegisterFleetCardParams,
    val viewModel: FleetCardViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        AppLogger.error(error, "Failed to register fleet card!")

        // fleetCardRepository::mapError maps registration-specific errors, with repository as the
        // general mapper.
        val errorMessage = viewModel.let { vm ->
            error.toErrorMessage(vm.repository, vm.fleetCardRepository::mapError)
        }

        val submitState = viewModel.submitState
        submitState.value = UiState.Error(
            message = errorMessage,
            // Retry the card registration
            retry = RetryFleetCardRegistration(cardSetup, card, viewModel),
        )
        viewModel.baseShowUseCase.invokeIn(viewModel.viewModelScope, DismissibleMessage(errorMessage))
        // After the message is shown, the form goes back to Loaded.
        submitState.value = UiState.Loaded(Unit)
    }
}
