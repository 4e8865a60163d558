/*
 * Returns from the location permission destination by calling the view model's onBackClick2 with
 * false.
 */
package app.location

import wash.ui.WashDestination
import wash.ui.WashViewModel

internal class ClosePermissionRationaleAction(
    private val viewModel: WashViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onBackClick2(WashDestination.LocationPermissionDestination, false)
    }
}
