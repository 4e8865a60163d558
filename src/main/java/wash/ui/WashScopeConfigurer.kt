package wash.ui

import ui.wash.WashProduct
import usecase.UseCase.Builder

/**
 * The use case builder configurer for car wash view model.
 */
private class WashScopeConfigurer(
    private val viewModel: WashCheckoutViewModel,
    private val config: WashProduct,
) : (Builder<Unit, String>) -> Unit {
    /**
     * Sets all three builder callbacks. Each one holds the same view model, and only the success
     * callback also receives the product.
     */
    override fun invoke(builder: Builder<Unit, String>) {
        with(builder) {
            onStart = ClearWashPaymentState(
                viewModel = viewModel,
            )
            onSuccess = TransactionObserver(
                viewModel = viewModel,
                config = config,
            )
            onError = WashErrorHandler(viewModel)
        }
    }
}
