package app.paymentmethods

import kv.PaymentGateResult
import kv.PaymentGateResultEvent
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

/**
 * Sends the [gateResult] of the [transaction] to [AddBankCardViewModel.resultChannel].
 */
internal suspend fun AddBankCardViewModel.emitPaymentGateResult(
    transaction: Transaction,
    gateResult: PaymentGateResult
) {
    // Suspends while an earlier result is still unread, because the channel buffers only one.
    resultChannel.send(PaymentGateResultEvent(transaction, gateResult))
}
