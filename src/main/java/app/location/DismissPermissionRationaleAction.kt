package app.location

import wash.ui.WashDestination
import wash.ui.WashViewModel

class DismissPermissionRationaleAction(
    private val viewModel: WashViewModel
) : () -> Unit {
    override fun invoke() {
        // The same navigation as ClosePermissionRationaleAction: it leaves the location permission
        // destination.
        viewModel.onBackClick(WashDestination.LocationPermissionDestination, false)
    }

}
