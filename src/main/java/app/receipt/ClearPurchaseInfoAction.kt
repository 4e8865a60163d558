package app.receipt

import app.receipt.UiState

class ClearPurchaseInfoAction(private val vm: PurchasesViewModel) : () -> Unit {
    /**
     * Runs as onStart of a details fetch and replaces any earlier details with Loading.
     */
    override fun invoke() {
        vm.purchaseInfoState.value = UiState.Loading()
    }
}
