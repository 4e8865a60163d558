/*
 * Start callback for the payment methods fetch: sets uiState_DoNotUseDirectly to an idle UiState,
 * so an earlier Loaded or Error no longer shows.
 */
package wash.ui

import uistate.UiState

// ==========================================================
// Reset state — loading payment methods
// ==========================================================
class ResetPaymentMethodsState(
    private val viewModel: PaymentMethodsViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.uiState_DoNotUseDirectly.value = UiState.IdleState()
    }
}
