/*
 * Failure callback for fetching payment methods: writes an Error, with its message mapped by
 * paymentRepository, into the PaymentMethodsViewModel's uiState_DoNotUseDirectly.
 */
package wash.ui

import errors.toErrorMessage
import uistate.UiState

// ==========================================================
// FAILURE — payment methods error
// ==========================================================
class PaymentMethodsErrorHandler(
    private val viewModel: PaymentMethodsViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // The retry is a new PaymentMethodsFetcher, so it repeats the whole fetch, with onStart
        // first setting the state back to idle.
        viewModel.uiState_DoNotUseDirectly.value =
            UiState.Error(
                message = throwable.toErrorMessage(
                    errorMapper = viewModel.paymentRepository
                ),
                onRetry = PaymentMethodsFetcher(
                    viewModel = viewModel
                )
            )
    }
}
