package app.receipt

import usecase.FlowUseCase

/**
 * Each call makes fresh handlers, all bound to the same view model.
 */
class FetchPurchasesCallbacksBuilder(private val vm: PurchasesViewModel) : (FlowUseCase.Callbacks.Builder) -> Unit {
    override fun invoke(builder: FlowUseCase.Callbacks.Builder) {
        builder.onStart = ReceiptsLoadingAction(vm)
        builder.onSuccess = ReceiptsLoadedHandler(vm)
        builder.onError = FetchPurchasesErrorHandler(vm)
    }
}
