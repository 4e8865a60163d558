/*
 * Sets the PaymentMethodsViewModel's selectedPaymentMethod to an idle UiState and changes nothing
 * else.
 */
package wash.ui

import uistate.UiState

// ==========================================================
// Reset state — loading
// ==========================================================
class ResetBiometryState(
    private val viewModel: PaymentMethodsViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.selectedPaymentMethod.value = UiState.IdleState()
    }
}
