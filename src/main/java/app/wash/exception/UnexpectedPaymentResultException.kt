package app.wash.exception

import app.wash.usecase.PurchaseWashUseCase
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateResult

/**
 * The payment gate ended the wash payment with another status than approved.
 */
class UnexpectedPaymentResultException(
    val params: PurchaseWashUseCase.Params,
    val result: PaymentGateResult,
) : Exception("Unexpected payment result: $result")
