/*
 * Navigates to the change-payment-method destination through the view model's navigate use case,
 * passing the view model's own scope.
 */
package app.paymentsheet

import androidx.lifecycle.viewModelScope
import wash.ui.WashCheckoutViewModel
import wash.ui.WashDestination
import usecase.invokeIn

class OpenChangePaymentMethodSheetFunction(private val viewModel: WashCheckoutViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.navigateUseCase.invokeIn(viewModel.viewModelScope, WashDestination.ChangePaymentMethodDestination)
    }
}
