/*
 * Buy-button handler that repeats WashScreen's onNewPurchaseClick. It reads the location
 * permission from the purchase state, then either navigates back or starts the offers flow.
 */
package app.wash.ui

import androidx.lifecycle.viewModelScope
import uistate.UiState
import logging.AppLogger
import wash.ui.WashDestination
import wash.ui.WashViewModel
import wash.ui.payload
import location.LocationListener

class BuyACarWashReference(private val viewModel: WashViewModel) : Function0<Unit> {
    override fun invoke(): Unit {
        // The payload is cast to a nullable LocationListener, so a null payload leaves granted
        // false and the click goes back.
        var gps = ((viewModel.purchaseState.value) as UiState<*>).payload as LocationListener?
        var granted: Boolean = if (gps != null) gps.granted else false
        var navigator = viewModel.navigator
        if (granted == false) {
            AppLogger.log("Clicked buy button - location permission not granted.")
            navigator.navigateBack(viewModel.viewModelScope)
        } else {
            AppLogger.log("Clicked buy button - location permission granted. Will fetch offers.")
            // The view model is told about the offers before WashOffersDestination is pushed.
            viewModel.navigateToOffers()
            viewModel.navigator.navigateToDestination(viewModel.viewModelScope, WashDestination.WashOffersDestination)
        }
    }
}
