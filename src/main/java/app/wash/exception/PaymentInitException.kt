package app.wash.exception

import app.wash.usecase.PurchaseWashUseCase

/**
 * The backend refused to start the card payment of a wash.
 */
class PaymentInitException(
    val params: PurchaseWashUseCase.Params,
    cause: Throwable,
) : Exception("Failed to initiate wash payment", cause)
