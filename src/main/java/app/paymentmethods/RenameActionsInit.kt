/*
 * Sets the callbacks of the rename use case. Start clears the pending card action and success
 * clears the error. Failure logs, shows a dismissible message, restarts biometry observation and
 * resets loadingState to Empty.
 */
package app.paymentmethods

import errors.toErrorMessage
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import app.message.DismissibleMessage
import uistate.UiState
import usecase.UseCase
import usecase.invokeIn

internal class RenameActionsInit(private val viewModel: PaymentMethodsViewModel) :
  (UseCase.Options.Builder<Unit>) -> Unit {
  override fun invoke(builder: UseCase.Options.Builder<Unit>) {
    builder.onStart = ClearPendingCardAction(viewModel)
    builder.onSuccess = ClearErrorAction(viewModel)
    builder.onError = { e ->
      AppLogger.e(e, "Failed to rename payment method!")
      viewModel.baseShowUseCase.invokeIn(
        viewModel.viewModelScope,
        DismissibleMessage(e.toErrorMessage(viewModel.repository))
      )
      viewModel.observeBiometry()
      viewModel.loadingState.value = UiState.Empty(null)
    }
  }
}
