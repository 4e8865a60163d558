/*
 * Launches the purchase-history use case in the view model's scope with the receipts callbacks
 * attached.
 */
package app.receipt

import androidx.lifecycle.viewModelScope

class FetchPurchasesReference(private val vm: PurchaseHistoryViewModel) : () -> Unit {
    override fun invoke() {
        vm.purchaseHistoryUseCase.launchWithConfig(vm.viewModelScope, FetchPurchasesCallbacksBuilder(vm))
    }
}
