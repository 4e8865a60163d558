/*
 * Sets the WashViewModel's purchaseState to an idle UiState and leaves selectedProductState, where
 * offer results go, unchanged.
 */
package wash.ui

import uistate.UiState

// ==========================================================
// Reset state — loading purchase
// ==========================================================
class ResetOffersState(
    private val viewModel: WashViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.purchaseState.value = UiState.IdleState()
    }
}
