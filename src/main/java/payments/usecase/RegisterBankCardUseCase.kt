package payments.usecase

import an.f_2
import bn.g0_2
import paymentgate.model.PaymentResult
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction
import usecase.UseCase

abstract class RegisterBankCardUseCase : UseCase<RegisterBankCardParams, PaymentResult>() {
    /**
     * paymentGateLauncher receives the transaction by emit, and channel is then read for the
     * result.
     */
    class RegisterBankCardParams(
        val paymentGateLauncher: g0_2<Transaction>,
        val channel: f_2<PaymentResult>
    )
}
