/*
 * Fills the use case options builder, so that the start, success and failure of the product load
 * each write the matching UiState into the given view model.
 */
package app.stamps

import app.vouchers.model.FreeProduct
import usecase.UseCase

class StateReducer(
    val viewModel: PaywallViewModel
): Function1<UseCase.Options.Builder<List<FreeProduct>>, Unit> {

    override fun invoke(callbacks: UseCase.Options.Builder<List<FreeProduct>>) {
        callbacks.onStart = ResetProductsAction(viewModel)
        callbacks.onSuccess = ProductsLoadedAction(viewModel)
        callbacks.onError = ErrorHandler(viewModel)
    }
}
