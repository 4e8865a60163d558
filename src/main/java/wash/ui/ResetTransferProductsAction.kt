/*
 * Resets the transfer view model's transfer-products state to idle.
 */
package wash.ui

import uistate.UiState

internal class ResetTransferProductsAction(private val transferViewModel: TransferWashProductViewModel) : Function0<Unit> {
    public override operator fun invoke() {
        transferViewModel.transferProductsState.value = UiState.IdleState()
    }
}
