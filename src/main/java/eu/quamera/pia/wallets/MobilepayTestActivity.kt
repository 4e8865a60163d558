/*
 * An app-switch activity for MOBILEPAY_TEST that shows a WebView, loads the wallet URL in it, and
 * launches the wallet app only after the page redirects to the wallet's scheme. A load error is
 * reported through didFailToLaunchWalletApp instead.
 */
package eu.quamera.pia.wallets

import android.content.Intent
import android.webkit.WebView

import dk.q8.mobileapp.R

open class MobilepayTestActivity : AppSwitchActivity() {

    override val mobileWallet: MobileWallet get() = MobileWallet.MOBILEPAY_TEST

    override fun launchApp(wallet: WalletIntentData?) {
        if (wallet==null) return

        val webView : WebView = requireViewById(R.id.app_switch_webview)

        // Load the wallet URL first; the app is launched with the intercepted redirect-url
        loadMobilePayURL(webView, wallet) { result ->
            if (result is Success) {
                // The intercepted redirect URI replaces the wallet URL and keeps the scheme before
                // being passed to the base launchApp.
                val mobileWalletIntentData = WalletIntentData(wallet.scheme, result.value)
                super.launchApp(mobileWalletIntentData)
            }
            else if (result is Failure) {
                didFailToLaunchWalletApp(result.error)
            }
        }
    }

    override fun openApp(wallet: WalletIntentData) {
        val intent = Intent(Intent.ACTION_VIEW)
        // ACTION_VIEW on the redirect URI lets whichever app handles that scheme open it.
        intent.data = wallet.walletURL
        startActivity(intent)
    }

    override fun setAppswitchActivityContentView() {
        setContentView(R.layout.activity_mobilepay_webview)
    }
}
