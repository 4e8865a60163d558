/*
 * Suspending back handler: navigates up one destination when the WashViewModel holds purchased
 * products, and otherwise leaves wash for the home tab.
 */
package wash.ui

import app.navigation2.TabDestination
import app.navigation2.UpDestination
import logging.AppLogger

class LocationRationaleBackCoroutine(
    private val viewModel: WashViewModel
) {

    suspend operator fun invoke() {
        // A null result and an empty list both make this false, so either one leads to the home
        // tab.
        val hasActiveProducts = viewModel.purchasedProductsState.value.dataOrNull().isNullOrEmpty() == false
        AppLogger.debug("Active products: %s", viewModel.purchasedProductsState.value.dataOrNull())
        if (hasActiveProducts) {
            with(viewModel.navigator) {
                log("Navigating to previous destination.")
                navigator.navigate(UpDestination)
            }
        } else {
            with(viewModel.navigator) {
                log("Exiting wash - navigating to home screen.")
                navigator.navigate(TabDestination.HomeTab)
            }
        }
    }
}
