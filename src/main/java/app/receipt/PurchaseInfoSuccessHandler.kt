/*
 * Success callback for the purchase-details request: stores the details as Loaded, then starts
 * navigation to the purchase detail screen in the view model's scope.
 */
package app.receipt

import androidx.lifecycle.viewModelScope
import purchases.PurchaseDetails
import uistate.UiState
import usecase.invokeIn

class PurchaseInfoSuccessHandler(private val vm: PurchaseHistoryViewModel) : (PurchaseDetails) -> Unit {
    override fun invoke(info: PurchaseDetails) {
        vm.purchaseInfoState.value = UiState.Loaded(info)

        vm.navigateUseCase.invokeIn(vm.viewModelScope, ReceiptScreens.PurchaseDetail)
    }
}
