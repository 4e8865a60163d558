package app.wash.usecase

import an.b_2
import an.f_2
import bn.g0_2
import bn.m0_2
import paymentevent.PaymentEvent
import paymentmethod.PaymentMethod
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction
import ui.wash.Product
import ui.wash.WashProduct
import usecase.UseCase

/**
 * Returns the purchased Product. Product and payment method may be null in Params.
 */
abstract class PurchaseWashUseCase : UseCase<PurchaseWashUseCase.Params, Product>() {
    class Params(
        licensePlate: String,
        product: WashProduct?,
        paymentMethod: PaymentMethod.CardSource?,
        paymentGateLauncher: m0_2,
        channel: b_2,
    ) {
        val licensePlate: String = licensePlate
        val product: WashProduct? = product
        val paymentMethod: PaymentMethod.CardSource? = paymentMethod
        /**
         * The launcher and channel are kept only as g0_2 and f_2, so the use case sees them
         * through those types.
         */
        val paymentGateResults: g0_2<BankCardTransaction> = paymentGateLauncher
        val paymentEvents: f_2<PaymentEvent> = channel
    }
}
