/*
 * Declares the wash purchase use case, which turns Params into a purchased Product. Params bundles
 * the licence plate, an optional product and card source, and two payment-gate links: a collector
 * that accepts BankCardTransaction values and a channel that yields PaymentGateResult values.
 */
package app.wash.usecase

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import payment.PaymentMethod
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateResult
import ui.wash.Product
import ui.wash.WashProduct
import usecase.UseCase

abstract class PurchaseWashUseCase : UseCase<PurchaseWashUseCase.Params, Product>() {
    /**
     * The constructor takes plain parameters, not properties, so only the vals below are visible
     * to the use case.
     */
    class Params(
        licensePlate: String,
        product: WashProduct?,
        paymentMethod: PaymentMethod.CardSource?,
        paymentGateLauncher: MutableSharedFlow<BankCardTransaction>,
        channel: Channel<PaymentGateResult>,
    ) {
        val licensePlate: String = licensePlate
        /**
         * product and paymentMethod may be null, and Params does not check them.
         */
        val product: WashProduct? = product
        val paymentMethod: PaymentMethod.CardSource? = paymentMethod
        /**
         * The launcher and channel are kept only as a FlowCollector and a ReceiveChannel, so the use case sees them
         * through those types.
         */
        val paymentGateResults: FlowCollector<BankCardTransaction> = paymentGateLauncher
        val paymentEvents: ReceiveChannel<PaymentGateResult> = channel
    }
}
