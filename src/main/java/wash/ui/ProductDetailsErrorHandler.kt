package wash.ui

import logging.AppLogger
import uistate.UiState
import ui.wash.Product

/**
 * The card of the product could not be looked up: the payment method shows an error with a retry
 * that opens the product detail again.
 */
internal class ProductDetailsErrorHandler(
    private val viewModel: WashViewModel,
    private val product: Product,
) : Function1<Throwable, Unit> {
    public override operator fun invoke(error: Throwable) {
        AppLogger.logger.error(error, "Failed to fetch the payment method of product %s!", product.id)
        viewModel.offersState.value = UiState.Error(onRetry = { viewModel.openProductDetail(product) })
    }
}
