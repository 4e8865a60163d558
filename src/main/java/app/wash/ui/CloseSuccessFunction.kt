/*
 * Closes the wash success screen through the view model when invoked.
 */
package app.wash.ui

import wash.ui.WashViewModel
import wash.ui.closeSuccessScreen

class CloseSuccessFunction(
    val viewModel: WashViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.closeSuccessScreen()
    }
}
