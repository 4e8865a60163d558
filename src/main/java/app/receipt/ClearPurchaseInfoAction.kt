/*
 * Start hook for the purchase-details request: resets purchaseInfoState to Loading.
 */
package app.receipt

import uistate.UiState

class ClearPurchaseInfoAction(private val vm: PurchaseHistoryViewModel) : () -> Unit {
    override fun invoke() {
        vm.purchaseInfoState.value = UiState.Loading()
    }
}
