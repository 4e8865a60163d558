package data

import android.content.Context
import kotlinx.coroutines.launch
import paymentgate.di.CoroutineScopeWrapper

/** Remembers the id of the last transaction sent to the payment gate; written off the caller's thread. */
class PaymentGatePreferences(context: Context, private val scope: CoroutineScopeWrapper) {
    private val preferences = context.getSharedPreferences("payment_gate", Context.MODE_PRIVATE)

    val lastTransactionId: String? get() = preferences.getString(KEY_LAST_TRANSACTION, null)

    fun remember(transactionId: String) {
        scope.launch { preferences.edit().putString(KEY_LAST_TRANSACTION, transactionId).apply() }
    }

    private companion object {
        const val KEY_LAST_TRANSACTION = "last_transaction_id"
    }
}
