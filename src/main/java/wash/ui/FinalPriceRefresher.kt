/*
 * Retry action that calls preparePurchase on the checkout view model again; FinalPriceErrorHandler
 * attaches it to its Error state.
 */
package wash.ui

// ==========================================================
// RETRY — fetch final price again
// ==========================================================
class FinalPriceRefresher(
    private val viewModel: WashCheckoutViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.preparePurchase()
    }
}
