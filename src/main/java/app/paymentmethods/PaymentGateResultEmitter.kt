/*
 * Wraps a transaction and its gate status into one PaymentGateResult and sends it to the view
 * model's result channel.
 */
package app.paymentmethods

import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateResult
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateStatus
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

/**
 * Sends the [gateResult] of the [transaction] to [AddBankCardViewModel.resultChannel].
 */
internal suspend fun AddBankCardViewModel.emitPaymentGateResult(
    transaction: Transaction,
    gateResult: PaymentGateStatus
) {
    // The channel buffers one result, so send suspends while an earlier result is still unread,
    // which is why handlePaymentGateResult launches this in viewModelScope.
    resultChannel.send(PaymentGateResult(transaction, gateResult))
}
