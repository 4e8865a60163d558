/*
 * Wires the purchase-list request's callbacks: start shows Loading in receiptsState, success maps
 * the list into it, and failure publishes a retryable Error there.
 */
package app.receipt

import purchases.PurchaseProduct
import usecase.UseCase

class FetchPurchasesCallbacksBuilder(private val vm: PurchaseHistoryViewModel) : (UseCase.Options.Builder<List<PurchaseProduct>>) -> Unit {
    override fun invoke(builder: UseCase.Options.Builder<List<PurchaseProduct>>) {
        builder.onStart = ReceiptsLoadingAction(vm)
        builder.onSuccess = ReceiptsLoadedHandler(vm)
        builder.onError = FetchPurchasesErrorHandler(vm)
    }
}
