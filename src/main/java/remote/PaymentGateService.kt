package remote

import data.PaymentGateDataSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateResult
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateStatus

/** Passes a transaction to the payment gate and hands its answer on. */
interface PaymentGateService {
    val results: SharedFlow<PaymentGateResult>
    fun start(transaction: BankCardTransaction)
    suspend fun finish(status: PaymentGateStatus)
}

class PaymentGateServiceImpl(private val dataSource: PaymentGateDataSource) : PaymentGateService {
    override val results = MutableSharedFlow<PaymentGateResult>(replay = 1)

    override fun start(transaction: BankCardTransaction) {
        dataSource.pending = transaction
    }

    /** Answers for the pending transaction; without one there is nothing to answer. */
    override suspend fun finish(status: PaymentGateStatus) {
        val pending = dataSource.pending ?: return
        dataSource.pending = null
        results.emit(PaymentGateResult(pending.transaction, status))
    }
}
