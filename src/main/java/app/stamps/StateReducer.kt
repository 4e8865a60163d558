package app.stamps

import usecase.UseCase

class StateReducer(
    val viewModel: PaywallViewModel
): Function1<UseCase.Callbacks.Builder, Unit> {

    /**
     * Wires start, success and error to uiState writes, and each handler keeps a reference to the
     * view model.
     */
    override fun invoke(callbacks: UseCase.Callbacks.Builder) {
        callbacks.onStart = ResetProductsAction(viewModel)
        callbacks.onSuccess = ProductsLoadedAction(viewModel)
        callbacks.onError = ErrorHandler(viewModel)
    }
}
