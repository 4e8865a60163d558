package eu.quamera.pia.card

// Stand-in for the payment SDK's card types (eu.quamera.pia.card): schemes, the registration
// callbacks the app implements, the process result and the activity result contract. The
// contract answers at once with PiaSDK.cardProcessResult (cancelled unless a test sets it)
// instead of opening the SDK's card form.

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import eu.quamera.pia.PiaSDK
import eu.quamera.pia.wallets.PaymentProcess

enum class CardScheme { amex, dankort, dinersClubInternational, jcb, maestro, masterCard, sBusiness, visa }

interface TransactionCallback {
    fun successWithTransactionIDAndRedirectURL(transactionID: String, redirectURL: Uri)
    fun failureWithError(error: Any?)
}

interface CardTokenizationRegistration {
    fun registerPayment(callbackWithTransaction: TransactionCallback)
}

interface CardTokenPaymentRegistration {
    fun registerPayment(callbackWithTransaction: TransactionCallback)
}

/** What a card process ends with. */
sealed class ProcessResult {
    data object Success : ProcessResult()
    data object Cancelled : ProcessResult()
    /** [httpStatusCode] is set when the failure is the answer of a request. */
    data class Failure(val message: String, val httpStatusCode: Int? = null) : ProcessResult()
}

class CardProcessActivityResultContract : ActivityResultContract<PaymentProcess, ProcessResult>() {
    override fun createIntent(context: Context, input: PaymentProcess): Intent = Intent()

    override fun getSynchronousResult(context: Context, input: PaymentProcess): SynchronousResult<ProcessResult> {
        // The SDK asks the app for the transaction first; a failure there ends the process.
        var registered = true
        val callback = object : TransactionCallback {
            override fun successWithTransactionIDAndRedirectURL(transactionID: String, redirectURL: Uri) = Unit
            override fun failureWithError(error: Any?) { registered = false }
        }
        input.registerPayment(callback)
        val result = if (registered) PiaSDK.cardProcessResult else ProcessResult.Failure("Registration failed")
        return SynchronousResult(result)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ProcessResult = PiaSDK.cardProcessResult
}
