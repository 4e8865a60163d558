package wash.ui

import paymentresult.PaymentGateResultEvent
import paymentresult.PaymentGateTransaction
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction

// ==========================================================
// Emit payment gate result event
// ==========================================================
class PaymentGateResultCoroutine(
    private val viewModel: WashCheckoutViewModel,
    private val result: BankCardTransaction,
    private val transaction: PaymentGateTransaction
) {

    /**
     * Suspending, so it must run in a coroutine; the result and transaction are passed together in
     * one event for the collector.
     */
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(
            PaymentGateResultEvent(
                result = result,
                transaction = transaction
            )
        )
    }
}
