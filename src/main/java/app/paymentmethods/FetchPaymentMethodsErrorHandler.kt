/*
 * Logs a failed payment-methods load and replaces cardsState with an error state whose retry
 * action asks the same view model to load the methods again.
 */
package app.paymentmethods

import errors.toErrorMessage
import uistate.UiState
import logging.AppLogger

class FetchPaymentMethodsErrorHandler(private val viewModel: PaymentMethodsViewModel) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AppLogger.e(e, "Failed to fetch payment methods!")
        val retryAction = PaymentMethodsRetryAction(viewModel)
        val errorMsg = e.toErrorMessage(viewModel.repository)
        // The message comes from toErrorMessage using the view model's repository.
        viewModel.cardsState.value = UiState.Error(
            onRetry = retryAction,
            message = errorMsg,
        )
    }
}
