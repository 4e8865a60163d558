/*
 * Navigates up from the current destination, then asks the wash view model to go to the offers and
 * also launches navigation to the offers destination in the view model's scope.
 */
package wash.ui

import androidx.lifecycle.viewModelScope
import app.navigation2.UpDestination
import kotlinx.coroutines.CoroutineScope

internal class WashLocationGrantedJob(
    private val viewModel: WashViewModel,
) {
    suspend fun run(scope: CoroutineScope) {
        WashNavHelper.log("Navigating to previous destination.")
        viewModel.navigator.navigator.invoke(UpDestination)

        viewModel.navigateToOffers()
        viewModel.navigator.navigateToDestination(
            scope = viewModel.viewModelScope,
            destination = WashDestination.WashOffersDestination,
        )
    }
}
