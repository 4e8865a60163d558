package eu.quamera.pia.wallets

// Stand-in for the payment SDK's processes and wallet types (eu.quamera.pia.wallets): only the
// members the app's code calls.

import androidx.appcompat.app.AppCompatActivity
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Pair
import eu.quamera.pia.PiaSDK
import eu.quamera.pia.card.CardScheme
import eu.quamera.pia.card.CardTokenPaymentRegistration
import eu.quamera.pia.card.CardTokenizationRegistration
import eu.quamera.pia.card.TransactionCallback

sealed class PaymentProcess {
    abstract fun registerPayment(callback: TransactionCallback)

    class CardTokenization(
        val merchant: Pair<String, PiaSDK.Environment>,
        val schemes: List<CardScheme>,
        val registration: CardTokenizationRegistration,
    ) : PaymentProcess() {
        override fun registerPayment(callback: TransactionCallback) = registration.registerPayment(callback)
    }

    class CardTokenPayment(
        val merchant: Pair<String, PiaSDK.Environment>,
        val token: String,
        val expiryDate: String,
        val display: CardDisplay,
        val prompt: TokenizedCardPrompt,
        val registration: CardTokenPaymentRegistration,
    ) : PaymentProcess() {
        override fun registerPayment(callback: TransactionCallback) = registration.registerPayment(callback)
    }

    class WalletPayment(val wallet: MobileWallet, val listener: MobileWalletListener) : PaymentProcess() {
        override fun registerPayment(callback: TransactionCallback) = Unit
    }

    companion object {
        @JvmStatic
        fun cardTokenization(
            merchant: Pair<String, PiaSDK.Environment>,
            excludedSchemes: List<CardScheme>,
            registration: CardTokenizationRegistration,
        ): PaymentProcess = CardTokenization(merchant, excludedSchemes, registration)

        @JvmStatic
        fun cardTokenPayment(
            merchant: Pair<String, PiaSDK.Environment>,
            token: String,
            expiryDate: String,
            display: CardDisplay,
            prompt: TokenizedCardPrompt,
            registration: CardTokenPaymentRegistration,
        ): PaymentProcess = CardTokenPayment(merchant, token, expiryDate, display, prompt, registration)
    }
}

class TokenizedCardPrompt private constructor() {
    companion object {
        @JvmStatic
        fun none() = TokenizedCardPrompt()
    }
}

abstract class Result<out V, out E>

data class Success<out V>(val value: V) : Result<V, Nothing>()

abstract class RedirectResult : Parcelable

private const val REDIRECT_RESULT = "redirectResult"

/** The redirect result a wallet app's answer carries, if any. */
@Suppress("DEPRECATION")
fun redirectResult(bundle: Bundle): RedirectResult? = bundle.getParcelable(REDIRECT_RESULT)

enum class MobileWallet(val scheme: String) {
    MOBILEPAY("mobilepay"),
    MOBILEPAY_TEST("mobilepayreceipt"),
}

interface MobileWalletListener {
    fun onMobileWalletRedirect(wallet: MobileWallet)
    fun onMobileWalletAppSwitchFailure(wallet: MobileWallet, error: MobileWalletError)
    fun onMobileWalletRedirectInterrupted(wallet: MobileWallet)
}

interface WalletURLCallback {
    fun failureWithError(data: Any?)
    fun successWithWalletURL(walletUrl: Uri)
}

interface WalletPaymentRegistration {
    fun registerPayment(callback: WalletURLCallback)
}

/** The activity that switches to a wallet app and back. */
abstract class AppSwitchActivity : AppCompatActivity() {
    abstract val mobileWallet: MobileWallet

    abstract fun openApp(wallet: WalletIntentData)

    abstract fun setAppswitchActivityContentView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAppswitchActivityContentView()
    }

    open fun launchApp(wallet: WalletIntentData?) {
        if (wallet != null) openApp(wallet)
    }

    fun didFailToLaunchWalletApp(error: MobileWalletError) {
        HostApp.getAppSwitchListener()?.get()?.onMobileWalletAppSwitchFailure(mobileWallet, error)
        finish()
    }
}
