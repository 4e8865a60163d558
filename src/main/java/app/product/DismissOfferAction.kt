/*
 * Callback that calls onBackClick2 for WashProductDetailsDestination on the wash view model,
 * passing shouldGoHome = false.
 */
package app.product

import wash.ui.WashDestination
import wash.ui.WashViewModel

class DismissOfferAction(
    private val viewModel: WashViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onBackClick2(
            WashDestination.WashProductDetailsDestination,
            shouldGoHome = false
        )
    }
}
