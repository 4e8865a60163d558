package app.stamps

import androidx.lifecycle.viewModelScope

// Reference to the view model's free products request.
class FreeProductsFunction(
    val viewModel: PaywallViewModel
): Function0<Unit> {

    /**
     * Reruns the request on the view model scope with fresh callbacks, the same way as at init.
     */
    override fun invoke() {
        viewModel.productsFlow.launchWithConfig(
            viewModel.viewModelScope,
            StateReducer(viewModel)
        )
    }
}
