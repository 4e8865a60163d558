package app.receipt

import app.history2.PurchaseProduct

class ReceiptsLoadedHandler(private val vm: PurchasesViewModel) : (List<PurchaseProduct>) -> Unit {
    override fun invoke(value: List<PurchaseProduct>) {
        // The state comes from ReceiptStateMapper, not from a plain Loaded wrap of the list.
        vm.receiptsState.value = ReceiptStateMapper.map(value)
    }
}
