package app.wash.exception

import app.wash.usecase.PurchaseWashUseCase
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

/**
 * The wash was paid, but the backend failed to complete the purchase.
 */
class PurchaseWashException(
    val params: PurchaseWashUseCase.Params,
    val transaction: Transaction,
    cause: Throwable,
) : Exception("Failed to complete wash purchase of transaction ${transaction.transactionId}", cause)
