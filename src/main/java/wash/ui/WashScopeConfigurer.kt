/*
 * Fills a use-case options builder for Product with callbacks bound to the checkout view model:
 * ClearWashPaymentState on start, TransactionObserver on success and WashErrorHandler on error.
 */
package wash.ui

import ui.wash.WashProduct
import ui.wash.Product
import usecase.UseCase.Options.Builder

/**
 * The use case builder configurer for car wash view model.
 */
internal class WashScopeConfigurer(
    private val viewModel: WashCheckoutViewModel,
    private val config: WashProduct,
) : (Builder<Product>) -> Unit {
    override fun invoke(builder: Builder<Product>) {
        with(builder) {
            onStart = ClearWashPaymentState(
                viewModel = viewModel,
            )
            // The wash product config is passed as the observer's listener.
            onSuccess = TransactionObserver(
                viewModel = viewModel,
                listener = config,
            )
            onError = WashErrorHandler(viewModel)
        }
    }
}
