/*
 * Declares a use case that turns gate launch parameters into a PaymentGateResult.
 */
package payments.usecase

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateResult
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction
import usecase.UseCase

abstract class RegisterBankCardUseCase : UseCase<RegisterBankCardUseCase.RegisterBankCardParams, PaymentGateResult>() {
    /**
     * Pairs the flow on which a Transaction is emitted to start the gate with the channel the
     * gate's result is received from.
     */
    class RegisterBankCardParams(
        val paymentGateLauncher: MutableSharedFlow<Transaction>,
        val channel: Channel<PaymentGateResult>
    )
}
