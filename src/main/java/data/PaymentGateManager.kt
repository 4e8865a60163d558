/*
 * start hands the transaction to the repository and then records its id in preferences; onStatus
 * launches the repository's suspending finish in the injected scope, so it returns at once.
 */
package data

import kotlinx.coroutines.launch
import paymentgate.di.CoroutineScopeWrapper
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateStatus

/** Starts a transaction at the payment gate and passes the gate's answer on, in the shared scope. */
class PaymentGateManager(private val repository: PaymentGateRepository,
                         private val preferences: PaymentGatePreferences,
                         private val dataSource: PaymentGateDataSource,
                         private val service: remote.PaymentGateService,
                         private val scope: CoroutineScopeWrapper) {
    /**
     * Reads the service's results directly, not through the repository.
     */
    val results get() = service.results
    /**
     * Whatever the data source holds when read; nothing in this class sets it.
     */
    val pending: BankCardTransaction? get() = dataSource.pending

    fun start(transaction: BankCardTransaction) {
        repository.start(transaction)
        // The id is remembered only after repository.start returns, so if start throws, no id is
        // stored.
        preferences.remember(transaction.transaction.transactionId)
    }

    fun onStatus(status: PaymentGateStatus) {
        scope.launch { repository.finish(status) }
    }
}
