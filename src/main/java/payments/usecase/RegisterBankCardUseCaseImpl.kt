/*
 * Registers a bank card through one round trip with a payment gate. execute first asks
 * PaymentMethodsApi to prepare an EMV transaction, emits it on the caller's launcher flow, then
 * suspends on the caller's channel for a result. An Approved result for the same transaction is
 * activated through the API and signalled on the completion SignalFlow; any other status is
 * returned without activation.
 */
package payments.usecase

import app.error.OmniAppException
import app.flow.SignalFlow
import paymentmethods.PaymentMethodsApi
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateResult
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateStatus
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction
import timber.log.Timber
import transaction.TransactionMismatchException

internal class RegisterBankCardUseCaseImpl(
    private val registrationRepository: PaymentMethodsApi,
    private val completionNotifier: SignalFlow
) : RegisterBankCardUseCase() {

    override suspend fun execute(input: RegisterBankCardParams): PaymentGateResult {
        val emvTransaction = initRegistration()
        val transactionResult = awaitTransactionResult(input, emvTransaction)
        // The result must refer to the transaction prepared here; a result for a different one
        // throws before any activation or signal.
        if (transactionResult.transaction != emvTransaction) {
            Timber.e("Cannot handle payment gate result due to transaction mismatch!")
            throw TransactionMismatchException(emvTransaction, transactionResult.transaction)
        }
        when (transactionResult.status) {
            is PaymentGateStatus.Approved -> {
                // Activation failures are rethrown as OmniAppException with the original as cause,
                // skipping the completion signal.
                try {
                    registrationRepository.activateEmvTransaction(emvTransaction)
                } catch (e: Throwable) {
                    throw OmniAppException().apply { initCause(e) }
                }
                // Reached only after activation returns normally, so listeners hear only of
                // activated cards.
                completionNotifier.emitDefault()
                return transactionResult
            }

            else -> return transactionResult
        }
    }


    private suspend fun awaitTransactionResult(
        params: RegisterBankCardParams,
        transaction: Transaction
    ): PaymentGateResult {
        params.paymentGateLauncher.emit(transaction)

        // Suspends until the payment gate delivers its result
        val transactionResult = params.channel.receive()
        return transactionResult
    }

    private suspend fun initRegistration(): Transaction {
        return try {
            registrationRepository.prepareEmvTransaction()
        } catch (e: Throwable) {
            throw OmniAppException().apply { initCause(e) }
        }
    }
}
