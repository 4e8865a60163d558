package viewmodel

import androidx.lifecycle.ViewModel
import data.PaymentGateManager
import data.PaymentGateRepository
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateStatus

/** The payment gate screen's view model: starts the transaction and reports how the gate ended. */
class PaymentGateViewModel(private val manager: PaymentGateManager,
                           repository: PaymentGateRepository) : ViewModel() {
    val results = repository.results

    fun start(transaction: BankCardTransaction) = manager.start(transaction)

    fun onStatus(status: PaymentGateStatus) = manager.onStatus(status)
}
