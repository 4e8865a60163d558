/*
 * Wires the purchase-details request: start resets purchaseInfoState to Loading, success stores
 * the details and navigates, and failure writes an Error to receiptsState.
 */
package app.receipt

import purchases.PurchaseDetails
import usecase.UseCase

class PurchaseInfoCallbacksBuilder(private val vm: PurchaseHistoryViewModel) : (UseCase.Options.Builder<PurchaseDetails>) -> Unit {
    override fun invoke(builder: UseCase.Options.Builder<PurchaseDetails>) {
        builder.onStart = ClearPurchaseInfoAction(vm)
        builder.onSuccess = PurchaseInfoSuccessHandler(vm)
        builder.onError = PurchaseInfoErrorHandler(vm)
    }
}
