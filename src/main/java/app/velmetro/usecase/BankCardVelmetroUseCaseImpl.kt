/*
 * Starts a bank card fuelling session in three steps: initPayment asks the velmetro API for a
 * transaction, awaitTransactionResult hands it with the card to the payment gate and waits for the
 * gate's answer, and only an approved answer for that same transaction leads startCardVelmetro to
 * start fuelling. The launcher flow and result channel come in through the params and are shared
 * with the side that runs the gate. Failures of either API call are rethrown as app exceptions
 * that carry the params.
 */
package app.velmetro.usecase

import app.errors.EmvInitException
import app.errors.VelmetroStartException
import app.velmetro.mapping.VelmetroSessionMapper
import app.velmetro.network.VelmetroApi
import logging.AppLogger
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateResult
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateStatus
import se.q8.mobileapp.features.velmetro.data.network.EmvFuelInitRequest
import se.q8.mobileapp.features.velmetro.data.network.EmvFuelStartRequest
import se.q8.mobileapp.features.velmetro.data.network.VelmetroSessionEntity
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction
import transaction.TransactionMismatchException

class BankCardVelmetroUseCaseImpl(val velmetroApi: VelmetroApi) : BankCardVelmetroUseCase() {

    /**
     * Emits before receiving so the gate side has a transaction to answer; receive then suspends
     * until a result is sent on the channel or the channel is closed.
     */
    suspend fun awaitTransactionResult(
        params: BankCardVelmetroParams,
        bankCardTransaction: BankCardTransaction
    ): PaymentGateResult {
        params.paymentGateLauncher.emit(bankCardTransaction)
        return params.channel.receive()
    }

    override suspend fun execute(params: BankCardVelmetroParams): BankCardVelmetroUseCase.Result {
        // Payment is initiated first, because its transaction id is needed both for the gate and
        // for starting velmetro.
        val transaction = initPayment(params)
        val bankCardTransaction = BankCardTransaction(transaction, params.paymentMethod)
        val transactionResult = awaitTransactionResult(params, bankCardTransaction)
        when {
            // Matching by transaction equality keeps a gate result for some other transaction from
            // starting fuelling; any status other than Approved still returns a Result, with a
            // null session.
            transactionResult.transaction == bankCardTransaction.transaction -> {
                return when (transactionResult.status) {
                    is PaymentGateStatus.Approved -> startCardVelmetro(params, transaction)?.let {
                        VelmetroSessionMapper.toDomain(it, params.site)
                    }
                    else -> null
                }.let { BankCardVelmetroUseCase.Result(transactionResult, it) }
            }
            else -> {
                AppLogger.error("Cannot handle payment gate result due to transaction mismatch!")
                throw TransactionMismatchException(
                    bankCardTransaction.transaction,
                    transactionResult.transaction
                )
            }
        }
    }

    private suspend fun startCardVelmetro(
        params: BankCardVelmetroParams,
        transaction: Transaction
    ): VelmetroSessionEntity? {
        val request =
            EmvFuelStartRequest(params.vehicle.id, params.paymentMethod.toApiValue(), transaction.transactionId)
        // Any failure from the start call is rethrown as VelmetroStartException, carrying params
        // and transaction.
        return try {
            velmetroApi.startEmvVelmetro(params.site.id, request)
        } catch (error: Throwable) {
            // The wrapped error keeps the transaction, since a payment was already initiated by
            // the time the start call fails.
            throw VelmetroStartException(params, transaction, error)
        }
    }

    suspend fun initPayment(params: BankCardVelmetroParams): Transaction {
        // The transaction returned here is reused twice later: inside the BankCardTransaction sent
        // to the gate, and as the transaction id in the start request.
        val request = EmvFuelInitRequest(params.vehicle.id, params.paymentMethod.toApiValue())
        return try {
            velmetroApi.initiateEmvVelmetro(params.site.id, request)
        } catch (error: Throwable) {
            throw EmvInitException(
                params,
                error,
            )
        }
    }
}
