package app.product

import wash.ui.WashDestination
import wash.ui.WashViewModel2

class DismissOfferAction(
    private val viewModel: WashViewModel2,
) : () -> Unit {
    override fun invoke() {
        // Same back navigation as SelectOfferAction: to product details, with no forced replace.
        viewModel.onBackClick2(
            WashDestination.WashProductDetailsDestination,
            forceReplace = false
        )
    }
}
