/*
 * Declares the payment gate repository and an implementation that passes results, start and finish
 * straight to PaymentGateService.
 */
package data

import kotlinx.coroutines.flow.Flow
import remote.PaymentGateService
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateResult
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateStatus

interface PaymentGateRepository {
    val results: Flow<PaymentGateResult>
    fun start(transaction: BankCardTransaction)
    suspend fun finish(status: PaymentGateStatus)
}

/**
 * Has no state or logic of its own, so the service decides the behaviour, threading and errors of
 * each member.
 */
class PaymentGateRepositoryImpl(private val service: PaymentGateService) : PaymentGateRepository {
    override val results: Flow<PaymentGateResult> get() = service.results
    override fun start(transaction: BankCardTransaction) = service.start(transaction)
    override suspend fun finish(status: PaymentGateStatus) = service.finish(status)
}
