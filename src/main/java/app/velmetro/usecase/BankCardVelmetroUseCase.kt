package app.velmetro.usecase

import app.velmetro.VelmetroSession
import app.velmetro.Pump
import app.model.Station
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import payment.PaymentMethod
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateResult
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction
import usecase.UseCase

/**
 * Result pairs the payment gate outcome with the velmetro session, if one was started.
 */
abstract class BankCardVelmetroUseCase :
    UseCase<BankCardVelmetroUseCase.BankCardVelmetroParams, BankCardVelmetroUseCase.Result>() {

    class BankCardVelmetroParams(
        val site: Station,
        val vehicle: Pump,
        val paymentMethod: PaymentMethod.CardSource,
        paymentGateLauncher: MutableSharedFlow<BankCardTransaction>,
        channel: Channel<PaymentGateResult>
    ) {
        // Kept under the narrower types the use case needs: emitting and receiving only.
        val paymentGateLauncher: FlowCollector<BankCardTransaction> = paymentGateLauncher
        val channel: ReceiveChannel<PaymentGateResult> = channel
    }

    /**
     * session is null unless the status is Approved and the start call returned a session entity.
     */
    data class Result(val transactionResult: PaymentGateResult, val session: VelmetroSession?)
}
