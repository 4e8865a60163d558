package app.receipt

import dk.q8.mobileapp.R

class ReceiptsLoadingAction(private val vm: PurchasesViewModel) : () -> Unit {
    override fun invoke() {
        // Unlike the details Loading, this one carries a visible resource message.
        vm.receiptsState.value = UiState.Loading(
            message = ErrorMessage.ResourceText(R.string.receipts_loading)
        )
    }
}
