package app.paymentmethods

import androidx.activity.T1
import androidx.lifecycle.viewModelScope
import logging.logger
import app.message.DismissibleMessage
import uistate.UiState
import usecase.UseCase

private class RenameActionsInit(private val viewModel: PaymentMethodsViewModel) :
  (UseCase.Options.Builder) -> Unit {
  override fun invoke(builder: UseCase.Options.Builder) {
    builder.onStart = ClearPendingCardAction(viewModel)
    builder.onSuccess = ClearErrorAction(viewModel)
    // Loading state is reset to Empty at the end, so the screen leaves its loading view after a
    // failed rename.
    builder.onError = { e ->
      logger.e(e, "Failed to rename payment method!")
      viewModel.dismissUseCase(
        viewModel.viewModelScope,
        DismissibleMessage(e.T1(viewModel.repository))
      )
      viewModel.observeBiometry()
      viewModel.loadingState.value = UiState.Empty(null)
    }
  }
}
