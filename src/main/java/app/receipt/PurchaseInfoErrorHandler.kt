package app.receipt

import androidx.activity.f0_2
import timber.log.Timber

class PurchaseInfoErrorHandler(private val vm: PurchasesViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error, "Failed to get additional purchase data!")

        // No retry argument is passed here, unlike FetchPurchasesErrorHandler, which retries the
        // fetch.
        vm.receiptsState.value = UiState.Error(
            error = f0_2.T1(error, vm.errorMapper, null, 6)
        )
    }
}
