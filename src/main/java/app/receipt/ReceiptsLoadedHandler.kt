/*
 * Success callback that turns the fetched purchase list into receiptsState through
 * ReceiptStateMapper.
 */
package app.receipt

import purchases.PurchaseProduct

class ReceiptsLoadedHandler(private val vm: PurchaseHistoryViewModel) : (List<PurchaseProduct>) -> Unit {
    override fun invoke(value: List<PurchaseProduct>) {
        vm.receiptsState.value = ReceiptStateMapper.map(value)
    }
}
