/*
 * Acts exactly like DismissOfferAction: calls onBackClick2 for WashProductDetailsDestination with
 * shouldGoHome = false.
 */
package app.product

import wash.ui.WashDestination
import wash.ui.WashViewModel

class SelectOfferAction(
    private val viewModel: WashViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onBackClick2(
            WashDestination.WashProductDetailsDestination,
            shouldGoHome = false
        )
    }
}
