/*
 * Returns from the location permission destination by calling onBackClick2 on the view model with
 * false.
 */
package app.location

import wash.ui.WashDestination
import wash.ui.WashViewModel

internal class DismissPermissionRationaleAction(
    private val viewModel: WashViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onBackClick2(WashDestination.LocationPermissionDestination, false)
    }

}
