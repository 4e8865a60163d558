/*
 * Failure callback for the free products load. It maps the throwable to a message, with the
 * generic error text as the fallback, and stores an Error state whose retry relaunches the load.
 */
package app.stamps

import app.vouchers.model.FreeProduct
import dk.q8.mobileapp.R
import message.ErrorMessage
import uistate.UiState

class ErrorHandler(
    val viewModel: PaywallViewModel
): Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        // The lambda returns null for any pair of arguments it is given.
        val state: UiState<List<FreeProduct>> = viewModel.errorMapper.toErrorMessage(throwable, ErrorMessage.ResourceText(R.string.error_generic)) { _, _ -> null }
            .let { error ->
                UiState.Error(
                    message = error,
                    onRetry = FreeProductsFunction(viewModel)
                )
            }
        viewModel.uiState.value = state
    }
}
