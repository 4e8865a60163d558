/*
 * Buys a wash product with a bank card in two server calls around a payment gate round trip.
 * initPayment opens a transaction on the server, awaitTransactionResult hands it to the gate and
 * waits for the outcome, and execute checks that outcome before completing the purchase. The
 * completion call is only made when the outcome belongs to the same transaction and is Approved;
 * otherwise an exception is thrown. After completion the wash store is refreshed and the server
 * response is mapped to a Product.
 */
package app.wash.usecase

import app.wash.api.WashApi
import app.wash.exception.PaymentInitException
import app.wash.exception.PurchaseWashException
import app.wash.exception.UnexpectedPaymentResultException
import app.wash.mapper.mapPurchasedWash
import javax.inject.Inject
import logging.Logger
import washstore.WashStore
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateResult
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateStatus
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction
import se.q8.mobileapp.features.wash.network.EmvWashPurchaseCompleteRequest
import se.q8.mobileapp.features.wash.network.EmvWashPurchaseInitRequest
import transaction.TransactionMismatchException
import ui.wash.Product

internal class PurchaseWashProductWithBankCardUseCaseImpl @Inject constructor(
    private val api: WashApi,
    private val repository: WashStore
) : PurchaseWashUseCase() {

    override suspend fun execute(params: Params): Product {
        val transaction = initPayment(params)
        // initPayment has already checked paymentMethod for null, so this checkNotNull only
        // re-derives the non-null type for the bank card wrapper.
        val bankCardTransaction = BankCardTransaction(transaction, checkNotNull(params.paymentMethod))
        val result = awaitTransactionResult(params, bankCardTransaction)
        val resultTransaction = result.transaction
        // Results are compared by equality with the transaction this call started, so an outcome
        // for any other transaction is rejected.
        if (resultTransaction != bankCardTransaction.transaction) {
            Logger.error("Cannot handle payment gate result due to transaction mismatch!")
            throw TransactionMismatchException(bankCardTransaction.transaction, resultTransaction)
        }
        // Every status other than Approved stops the purchase here, before the completion request
        // is sent.
        if (result.status !is PaymentGateStatus.Approved) {
            throw UnexpectedPaymentResultException(params, result)
        }
        val methodId = bankCardTransaction.bankCard.id
        val product = checkNotNull(params.product)
        // The completion request carries the transaction id returned by initPayment, which ties it
        // to the payment the gate approved.
        val request = EmvWashPurchaseCompleteRequest(
            washId = product.id,
            paymentMethod = methodId,
            registrationNumber = params.licensePlate,
            transactionId = transaction.transactionId
        )
        try {
            val entity = api.startEmvPurchase(product.stationId, request)
            // The refresh runs only after a successful purchase call; if it fails, that error is
            // also wrapped in PurchaseWashException.
            repository.refresh(null)
            return mapPurchasedWash(entity)
        } catch (throwable: Throwable) {
            throw PurchaseWashException(params, transaction, throwable)
        }
    }

    /**
     * Throws IllegalStateException before any network call when product or paymentMethod is null;
     * a failing server call becomes PaymentInitException.
     */
    internal suspend fun initPayment(params: Params): Transaction {
        val product = checkNotNull(params.product)
        val request = EmvWashPurchaseInitRequest(product.id, checkNotNull(params.paymentMethod).id, params.licensePlate)
        try {
            return api.initiateEmvPurchase(product.stationId, request)
        } catch (throwable: Throwable) {
            throw PaymentInitException(params, throwable)
        }
    }

    internal suspend fun awaitTransactionResult(
        params: Params,
        bankCardTransaction: BankCardTransaction
    ): PaymentGateResult {
        // Hands the transaction over to the payment gate, then waits for its outcome.
        params.paymentGateResults.emit(bankCardTransaction)
        // Suspends until the gate delivers a result on paymentEvents, so emitting first is
        // required for that result to arrive.
        return params.paymentEvents.receive()
    }
}
