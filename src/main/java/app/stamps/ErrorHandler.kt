package app.stamps

import androidx.activity.f0_2
import productmodel.FreeProduct
import uistate.UiState

class ErrorHandler(
    val viewModel: PaywallViewModel
): Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        // The throwable is mapped through the view model's errorMapper. The error state carries a
        // retry that reissues the request.
        val state: UiState<List<FreeProduct>> = f0_2.T1(throwable, viewModel.errorMapper, null, 6)
            .let { error ->
                UiState.Error(
                    error = error,
                    retry = FreeProductsFunction(viewModel)
                )
            }
        viewModel.uiState.value = state
    }
}
