package payments.usecase

import app.error.OmniAppException
import app.flow.SignalFlow
import paymentgate.model.PaymentOutcome
import paymentgate.model.PaymentResult
import paymentmethods.PaymentMethodsApi
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction
import transaction.TransactionMismatchException
import vy.a_2

internal class RegisterBankCardUseCaseImpl(
    private val registrationRepository: PaymentMethodsApi,
    private val completionNotifier: SignalFlow
) : RegisterBankCardUseCase() {

    /**
     * Order matters: prepare, launch and await, match the transaction, then activate only when EMV
     * is required.
     */
    override suspend fun execute(input: RegisterBankCardParams): PaymentResult {
        val emvTransaction = initRegistration()
        val transactionResult = awaitTransactionResult(input, emvTransaction)
        // A result for a different transaction is rejected here, so activation never runs against
        // it.
        if (transactionResult.transaction != emvTransaction) {
            a_2.a.c("Cannot handle payment gate result due to transaction mismatch!")
            throw TransactionMismatchException(emvTransaction, transactionResult.transaction)
        }
        when (transactionResult.outcome) {
            is PaymentOutcome.EmvRequired -> {
                // Activation failures are wrapped in OmniAppException, and no completion signal is
                // emitted.
                try {
                    registrationRepository.activateEmvTransaction(emvTransaction)
                } catch (e: Throwable) {
                    throw OmniAppException(e)
                }
                completionNotifier.emitDefault()
                return transactionResult
            }

            else -> return transactionResult
        }
    }


    private suspend fun awaitTransactionResult(
        params: RegisterBankCardParams,
        transaction: Transaction
    ): PaymentResult {
        // The launch is emitted before the channel is read, so the result answers this launch.
        params.paymentGateLauncher.emit(transaction)

        // Suspends until the payment gate delivers its result
        val transactionResult = params.channel.e()
        return transactionResult
    }

    private suspend fun initRegistration(): Transaction {
        // Preparation failures also surface as OmniAppException, the same type the activation step
        // throws.
        return try {
            registrationRepository.prepareEmvTransaction()
        } catch (e: Throwable) {
            throw OmniAppException(e)
        }
    }
}
