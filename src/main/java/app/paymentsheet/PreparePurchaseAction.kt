package app.paymentsheet

import c0.b2_2
import logging.AppLog
import offers.OffersUseCase
import payment.PaymentMethod
import usecase.invokeIn
import viewmodel.ExceptionHandler
import viewmodel.PaymentSheetDestination
import wash.ui.WashCheckoutViewModel

class PreparePurchaseAction(
    private val viewModel: WashCheckoutViewModel,
) : () -> Unit {
    /**
     * A payment method and a product must both be selected. If either is missing, this logs a
     * warning and does nothing.
     */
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

        // Card sources start the offer purchase flow, with failures going to a handler bound to
        // the chosen offer. Fleet cards navigate instead, and any other method type does nothing.
        if (selectedPaymentMethod is PaymentMethod.CardSource) {
            viewModel.offersUseCase.launchAsync(
                scope = b2_2.D(viewModel),
                params = OffersUseCase.Params(
                    locale = viewModel.priceFormatter.format(),
                    selectedOffer = selectedOffer,
                    paymentMethod = selectedPaymentMethod,
                    events = viewModel.purchaseEvents,
                    eventChannel = viewModel.eventChannel,
                ),
                ExceptionHandler(viewModel, selectedOffer),
            )
        } else if (selectedPaymentMethod is PaymentMethod.FleetCardPaymentLoaded) {
            invokeIn(
                useCase = viewModel.navigationUseCase,
                scope = b2_2.D(viewModel),
                destination = PaymentSheetDestination.FleetCardPaymentDestination,
            )
        }
    }
}
