/*
 * Callback that publishes a received LocationListener, even null, as loaded purchase state on the
 * view model, then logs it.
 */
package wash.ui

import app.location.LocationListener
import uistate.UiState
import logging.AppLogger

internal class LocationPermissionHandler(
    private val viewModel: WashViewModel
) : (LocationListener?) -> Unit {
    override fun invoke(it: LocationListener?) {
        viewModel.purchaseState.value = UiState.Loaded(it)
        AppLogger.log("Location permission value is: %s", it)
    }
}
