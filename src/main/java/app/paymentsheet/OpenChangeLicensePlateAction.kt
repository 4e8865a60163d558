/*
 * Navigates to the change-license-plate destination when invoked, running the view model's
 * navigation use case in the view model's scope.
 */
package app.paymentsheet

import androidx.lifecycle.viewModelScope
import usecase.invokeIn
import wash.ui.WashDestination as PaymentSheetDestination
import wash.ui.WashCheckoutViewModel

class OpenChangeLicensePlateAction(
    private val viewModel: WashCheckoutViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateUseCase.invokeIn(
            viewModel.viewModelScope,
            PaymentSheetDestination.ChangeLicensePlateDestination,
        )
    }
}
