package app.wash.ui

import wash.ui.WashViewModel2

/**
 * Named callable, passed where a () -> Unit callback is expected.
 */
class CloseSuccessFunction(
    val viewModel: WashViewModel2,
) : () -> Unit {
    override fun invoke() {
        viewModel.closeSuccessScreen()
    }
}
