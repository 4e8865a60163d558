package app.receipt

import androidx.activity.f0_2
import timber.log.Timber

class FetchPurchasesErrorHandler(private val vm: PurchasesViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error, "Failed to fetch purchases!")

        // Retry reruns the fetch, whose onStart resets this state to Loading before new results
        // arrive.
        vm.receiptsState.value = UiState.Error(
            retry = FetchPurchasesReference(vm),
            error = f0_2.T1(error, vm.errorMapper, ReceiptsErrorMessageMapper, 2)
        )
    }
}
