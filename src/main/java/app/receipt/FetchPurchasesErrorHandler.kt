/*
 * Handles a failed purchase-list fetch by logging it and publishing an Error with a retry action
 * in receiptsState.
 */
package app.receipt

import dk.q8.mobileapp.R
import message.ErrorMessage
import timber.log.Timber
import uistate.UiState

class FetchPurchasesErrorHandler(private val vm: PurchaseHistoryViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error, "Failed to fetch purchases!")

        vm.receiptsState.value = UiState.Error(
            onRetry = FetchPurchasesReference(vm),
            message = vm.errorMapper.toErrorMessage(error, ErrorMessage.ResourceText(R.string.error_generic), ReceiptsErrorMessageMapper)
        )
    }
}
