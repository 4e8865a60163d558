/*
 * Sends one PaymentGateResult event on the checkout view model's eventChannel, built from the card
 * transaction and the status given to the constructor.
 */
package wash.ui

import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateResult
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateStatus
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction

// ==========================================================
// Emit payment gate result event
// ==========================================================
class PaymentGateResultCoroutine(
    private val viewModel: WashCheckoutViewModel,
    private val result: BankCardTransaction,
    private val transaction: PaymentGateStatus
) {

    suspend operator fun invoke() {
        // send suspends, so invoke must run inside a coroutine. The field named transaction holds
        // the status, and result supplies the transaction.
        viewModel.eventChannel.send(
            PaymentGateResult(
                transaction = result.transaction,
                status = transaction
            )
        )
    }
}
