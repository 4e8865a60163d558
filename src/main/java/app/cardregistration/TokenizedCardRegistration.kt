/*
 * Registers a card-token payment with the SDK without any network call: registerPayment reports
 * success at once, passing the transaction ID with its hyphens removed and a fixed redirect URL.
 */
package app.cardregistration

import android.net.Uri
import eu.quamera.pia.card.CardTokenPaymentRegistration
import eu.quamera.pia.card.TransactionCallback
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

class TokenizedCardRegistration(private val transaction: Transaction) :
    CardTokenPaymentRegistration {
    override fun registerPayment(callbackWithTransaction: TransactionCallback) {
        // For example, "ab-12-cd" becomes "ab12cd".
        val transactionId = transaction.transactionId.replace("-", "")
        val redirectURL = Uri.parse("http://localhost/redirect.php")

        callbackWithTransaction.successWithTransactionIDAndRedirectURL(
            transactionId,
            redirectURL,
        )
    }
}
