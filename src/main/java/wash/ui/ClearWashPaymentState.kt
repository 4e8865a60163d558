/*
 * Resets the checkout to an idle UiState through the view model's setCheckoutState, instead of
 * writing a state holder directly.
 */
package wash.ui

import uistate.UiState

// ==========================================================
// Reset state — loading
// ==========================================================
class ClearWashPaymentState(
    private val viewModel: WashCheckoutViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.setCheckoutState(
            state = UiState.IdleState()
        )
    }
}
