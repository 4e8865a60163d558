/*
 * Starts a purchase from the view model's current selections when invoked. It needs both a
 * selected payment method and a selected product; if either is missing it logs a warning and
 * returns. A card source launches the purchase use case with the selection and the view model's
 * event channels. A loaded fleet card navigates to the fleet card payment destination instead.
 */
package app.paymentsheet

import androidx.lifecycle.viewModelScope
import logging.AppLogger as AppLog
import app.wash.usecase.PurchaseWashUseCase
import payment.PaymentMethod
import usecase.invokeIn
import wash.ui.WashDestination as PaymentSheetDestination
import wash.ui.WashCheckoutViewModel
import wash.ui.WashScopeConfigurer

class PreparePurchaseAction(
    private val viewModel: WashCheckoutViewModel,
) : () -> Unit {
    override fun invoke() {
        val selectedPaymentMethod = viewModel.getSelectedPaymentMethod()
        if (selectedPaymentMethod == null) {
            AppLog.logger.warn("Called preparePurchase without payment method selected!")
            return
        }

        val selectedOffer = viewModel.getSelectedProduct()
        if (selectedOffer == null) {
            AppLog.logger.warn("Called preparePurchase without any product selected!")
            return
        }

        // A payment method that is neither a card source nor a loaded fleet card falls through
        // both checks, so the call then does nothing and logs nothing. The WashScopeConfigurer
        // receives the view model and the chosen product alongside the params.
        if (selectedPaymentMethod is PaymentMethod.CardSource) {
            viewModel.purchaseUseCase.launchAsync(
                scope = viewModel.viewModelScope,
                arg = PurchaseWashUseCase.Params(
                    licensePlate = viewModel.priceFormatter.value,
                    product = selectedOffer,
                    paymentMethod = selectedPaymentMethod,
                    paymentGateLauncher = viewModel.purchaseEvents,
                    channel = viewModel.eventChannel,
                ),
                WashScopeConfigurer(viewModel, selectedOffer),
            )
        } else if (selectedPaymentMethod is PaymentMethod.FleetCardPaymentLoaded) {
            viewModel.navigateUseCase.invokeIn(
                viewModel.viewModelScope,
                PaymentSheetDestination.FleetCardPaymentDestination,
            )
        }
    }
}
