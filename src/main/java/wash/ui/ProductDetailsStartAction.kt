package wash.ui

import logging.AppLogger
import uistate.UiState

/**
 * Puts the payment method of the product detail back to idle while its card is looked up.
 */
internal class ProductDetailsStartAction(private val viewModel: WashViewModel) : Function0<Unit> {
    public override operator fun invoke() {
        viewModel.offersState.value = UiState.IdleState()
        AppLogger.logger.debug("Fetching the payment method of the product detail...")
    }
}
