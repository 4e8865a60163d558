package app.receipt

import androidx.lifecycle.viewModelScope

/**
 * This is also used as the retry action, so each call restarts the whole purchases fetch.
 */
class FetchPurchasesReference(private val vm: PurchasesViewModel) : () -> Unit {
    override fun invoke() {
        vm.userSession.invoke(vm.viewModelScope, FetchPurchasesCallbacksBuilder(vm))
    }
}
