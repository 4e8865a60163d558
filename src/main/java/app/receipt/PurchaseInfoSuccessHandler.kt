package app.receipt

import androidx.lifecycle.viewModelScope
import app.history2.PurchaseDetails

class PurchaseInfoSuccessHandler(private val vm: PurchasesViewModel) : (PurchaseDetails) -> Unit {
    override fun invoke(info: PurchaseDetails) {
        vm.purchaseInfoState.value = UiState.Loaded(info)

        // The info is stored before navigating, so the Details route sees the loaded value at
        // once.
        vm.purchaseRepository.invoke(vm.viewModelScope, ReceiptsRoute.Details)
    }
}
