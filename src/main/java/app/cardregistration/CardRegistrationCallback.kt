/*
 * Answers the payment SDK's card tokenization request with an already created transaction's ID and
 * a fixed redirect URL instead of starting a new payment.
 */
package app.cardregistration

import android.net.Uri
import eu.quamera.pia.card.CardTokenizationRegistration
import eu.quamera.pia.card.TransactionCallback
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

class CardRegistrationCallback(
    private val transaction: Transaction,
) : CardTokenizationRegistration {

    override fun registerPayment(callbackWithTransaction: TransactionCallback) {
        // Hyphens are stripped, so "ab-12" becomes "ab12".
        val transactionId = transaction.transactionId.replace("-", "")
        val redirectUrl = Uri.parse("http://localhost/redirect.php")
        callbackWithTransaction.successWithTransactionIDAndRedirectURL(transactionId, redirectUrl)
    }
}
