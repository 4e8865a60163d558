package app.wash.ui

import c0.b2_2
import events.sendEvent
import wash.ui.WashCheckoutViewModel
import wash.ui.WashDestination

/**
 * Sends the receipt destination event through the view model's receipt use case.
 */
class ViewReceiptFunction(
    val viewModel: WashCheckoutViewModel
) : () -> Unit {
    override fun invoke() {
        sendEvent(
            viewModel.receiptUseCase,
            b2_2.D(viewModel),
            WashDestination.ReceiptDestination
        )
    }
}
