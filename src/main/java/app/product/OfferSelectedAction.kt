/*
 * Click callback for a wash offer: writes the offer and a reset purchase step into the checkout
 * view model, then opens the login sheet if no user is signed in, otherwise the purchase stepper.
 */
package app.product

import androidx.lifecycle.viewModelScope
import checkout.WashCheckoutStep
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import ui.wash.WashProduct
import wash.ui.WashCheckoutViewModel
import wash.ui.WashDestination
import wash.ui.WashViewModel

class OfferSelectedAction(
    private val uiState: WashCheckoutViewModel,
    private val offer: WashProduct,
    private val viewModel: WashViewModel,
) : () -> Unit {
    override fun invoke() {
        // Set before either navigation branch, so the chosen offer is stored whether login or the
        // stepper opens next.
        uiState.selectedProduct.value = offer
        // The view model outlives one purchase in the wash graph, so each offer starts at the plate.
        uiState.purchaseStep.value = WashCheckoutStep.LICENSE_PLATE
        val currentUser: CurrentUser? = viewModel.currentUserState.value
        val navigator = viewModel.navigator
        // A null current user counts as signed out, so login comes before the stepper.
        if (currentUser == null) {
            navigator.navigateToDestination(viewModel.viewModelScope, WashDestination.LogInBottomSheetDestination)
        } else {
            navigator.navigateToDestination(viewModel.viewModelScope, WashDestination.WashPurchaseStepperDestination)
        }
    }
}
