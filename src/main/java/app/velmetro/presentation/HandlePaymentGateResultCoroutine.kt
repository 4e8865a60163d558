package app.velmetro.presentation

import kotlinx.coroutines.CoroutineScope
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateResult
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateStatus

/**
 * Coroutine body that wraps the bank card result and its details into one PaymentGateResult for
 * the action channel.
 */
class HandlePaymentGateResultCoroutine(
    private val viewModel: VelmetroViewModel,
    private val paymentGateResult: BankCardTransaction,
    private val resultDetails: PaymentGateStatus
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.actionChannel.send(PaymentGateResult(paymentGateResult.transaction, resultDetails))
    }
}
