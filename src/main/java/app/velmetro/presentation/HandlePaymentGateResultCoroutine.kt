package app.velmetro.presentation

import kotlinx.coroutines.CoroutineScope
import payment.PaymentResultAction
import payment.PaymentResultDetails
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction

/**
 * Coroutine body that wraps the bank card result and its details into one PaymentResultAction for
 * the action channel.
 */
class HandlePaymentGateResultCoroutine(
    private val viewModel: VelmetroViewModel,
    private val paymentGateResult: BankCardTransaction,
    private val resultDetails: PaymentResultDetails
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.actionChannel.send(PaymentResultAction(paymentGateResult, resultDetails))
    }
}
