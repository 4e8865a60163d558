/*
 * Installed as onStart; it resets the view model's state to idle.
 */
package app.stamps

import uistate.UiState

class ResetProductsAction(
    val viewModel: PaywallViewModel
): Function0<Unit> {

    override fun invoke() {
        viewModel.uiState.value = UiState.IdleState()
    }
}
