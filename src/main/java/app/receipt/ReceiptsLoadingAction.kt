/*
 * Start callback for the purchase-list fetch: shows Loading in receiptsState with the
 * receipts-loading title.
 */
package app.receipt

import dk.q8.mobileapp.R
import message.ErrorMessage
import uistate.UiState

class ReceiptsLoadingAction(private val vm: PurchaseHistoryViewModel) : () -> Unit {
    override fun invoke() {
        vm.receiptsState.value = UiState.Loading(
            title = ErrorMessage.ResourceText(R.string.receipts_loading)
        )
    }
}
