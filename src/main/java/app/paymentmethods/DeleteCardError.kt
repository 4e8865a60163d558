package app.paymentmethods

import androidx.lifecycle.viewModelScope
import app.message.DismissibleMessage
import uistate.UiState
import usecase.invokeIn

class DeleteCardError(private val viewModel: PaymentMethodsViewModel) : kotlin.jvm.functions.Function1<kotlin.Throwable, kotlin.Unit> {
    override fun invoke(e: Throwable) {
        // Logs the failure, then hands a DismissibleMessage to cardUseCase in the view model's
        // scope.
        vy.a_2.a.e(e, "Failed to delete payment method!")
        viewModel.cardUseCase.invokeIn(
            viewModel.viewModelScope,
            DismissibleMessage(message = androidx.activity.f0_2.T1(e, viewModel.repository, DeleteCardErrorMapper, 2))
        )
        // Leaves errorState empty after a delete failure.
        viewModel.errorState.value = UiState.Empty(null)
    }
}
