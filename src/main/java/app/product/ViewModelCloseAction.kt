/*
 * Wraps the view model as a no-argument callback that navigates back from the offers destination,
 * passing false.
 */
package app.product

import wash.ui.WashDestination
import wash.ui.WashViewModel

class ViewModelCloseAction(private val viewModel: WashViewModel): Function0<Unit> {
    override fun invoke() {
        viewModel.onBackClick2(WashDestination.WashOffersDestination, false)
    }
}
