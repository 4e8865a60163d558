package app.wash.ui

import androidx.lifecycle.viewModelScope
import usecase.invokeIn
import wash.ui.WashCheckoutViewModel
import wash.ui.WashDestination

/**
 * Opens the receipt destination through the view model's navigate use case.
 */
class ViewReceiptFunction(
    val viewModel: WashCheckoutViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateUseCase.invokeIn(
            viewModel.viewModelScope,
            WashDestination.ReceiptDestination
        )
    }
}
