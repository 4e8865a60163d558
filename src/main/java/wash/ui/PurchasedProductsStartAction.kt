package wash.ui

import uistate.UiState

/**
 * Starts the purchased products fetch at the entry point: the entry point goes back to idle, and
 * so do the purchased products, which the fetch leaves so when it finds none.
 */
internal class PurchasedProductsStartAction(private val viewModel: WashViewModel) : Function0<Unit> {
    public override operator fun invoke() {
        EntryPointStartAction(viewModel)()
        viewModel.purchasedProductsState.value = UiState.IdleState()
    }
}
