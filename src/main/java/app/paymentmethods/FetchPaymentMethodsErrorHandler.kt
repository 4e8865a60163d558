package app.paymentmethods

import androidx.activity.T1
import uistate.UiState
import logging.AppLogger

/**
 * Logs the failure, then shows an error state whose message is built from the exception and whose
 * retry fetches again.
 */
class FetchPaymentMethodsErrorHandler(private val viewModel: PaymentMethodsViewModel) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AppLogger.e(e, "Failed to fetch payment methods!")
        val retryAction = PaymentMethodsRetryAction(viewModel)
        val errorMsg = T1(e, viewModel.resourceProvider)
        viewModel.uiState.value = UiState.Error(
            retryAction = retryAction,
            errorMessage = errorMsg,
        )
    }
}
