package wash.ui

import androidx.lifecycle.viewModelScope
import app.events.WashEvent
import ui.wash.Product
import ui.wash.WashProduct
import uistate.UiState
import usecase.invokeIn
import wash.ui.WashDestination.WashPurchaseSummaryDestination

/**
 * A class that observes completed transactions and handles the necessary steps to trigger to a new screen.
 *
 * @param viewModel the [WashCheckoutViewModel] to reference.
 */
internal class TransactionObserver(
    private val viewModel: WashCheckoutViewModel,
    private val listener: WashProduct
) : (Product) -> Unit {
    /**
     * Logs the purchase, stores the transaction, then clears checkout state before navigating to
     * the purchase summary.
     */
    override fun invoke(transaction: Product) {
        viewModel.run {
            eventLogger.dispatch(WashEvent.Purchase(listener))
            errorMessage.value = transaction
            checkoutState.value = UiState.Empty(null)
            navigateUseCase.invokeIn(viewModelScope, WashPurchaseSummaryDestination)
        }
    }
}
