/*
 * Starts an asynchronous payment methods fetch on paymentService in viewModelScope with an empty
 * list argument; PaymentMethodsStateBuilder wires the start, success and error callbacks.
 */
package wash.ui

import androidx.lifecycle.viewModelScope
import logging.AppLogger

// ==========================================================
// FETCH — available payment methods
// ==========================================================
class PaymentMethodsFetcher(
    private val viewModel: PaymentMethodsViewModel
) : () -> Unit {

    override fun invoke() {
        AppLogger.debug("fetchAvailablePaymentMethods(): called")

        viewModel.paymentService.launchAsync(
            scope = viewModel.viewModelScope,
            arg = emptyList(),
            config = PaymentMethodsStateBuilder(viewModel)
        )
    }
}
