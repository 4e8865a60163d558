/*
 * Logs a failed purchase-details request and puts an Error without a retry action into
 * receiptsState.
 */
package app.receipt

import dk.q8.mobileapp.R
import message.ErrorMessage
import timber.log.Timber
import uistate.UiState

class PurchaseInfoErrorHandler(private val vm: PurchaseHistoryViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error, "Failed to get additional purchase data!")

        vm.receiptsState.value = UiState.Error(
            message = vm.errorMapper.toErrorMessage(error, ErrorMessage.ResourceText(R.string.error_generic)) { _, _ -> null }
        )
    }
}
