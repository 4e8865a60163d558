package app.receipt

import usecase.FlowUseCase

/**
 * Wires one details fetch: Loading on start, then either the stored result or an error.
 */
class PurchaseInfoCallbacksBuilder(private val vm: PurchasesViewModel) : (FlowUseCase.Callbacks.Builder) -> Unit {
    override fun invoke(builder: FlowUseCase.Callbacks.Builder) {
        builder.onStart = ClearPurchaseInfoAction(vm)
        builder.onSuccess = PurchaseInfoSuccessHandler(vm)
        builder.onError = PurchaseInfoErrorHandler(vm)
    }
}
