package app.paymentmethods

import androidx.lifecycle.viewModelScope
import app.message.DismissibleMessage
import errors.toErrorMessage
import timber.log.Timber
import uistate.UiState
import usecase.invokeIn

class DeleteCardError(private val viewModel: PaymentMethodsViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Logs the failure, then hands a DismissibleMessage to baseShowUseCase in the view model's
        // scope.
        Timber.e(e, "Failed to delete payment method!")
        viewModel.baseShowUseCase.invokeIn(
            viewModel.viewModelScope,
            DismissibleMessage(message = e.toErrorMessage(viewModel.repository, ErrorMessageMapper))
        )
        // Leaves errorState empty after a delete failure.
        viewModel.errorState.value = UiState.Empty(null)
    }
}
