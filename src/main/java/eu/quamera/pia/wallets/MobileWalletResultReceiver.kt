/*
 * Receives the wallet's result bundle, turns it into a RedirectResult with redirectResult, and
 * forwards it to the weakly held listener as a redirect, failure or interruption callback for the
 * wallet.
 */
package eu.quamera.pia.wallets

import android.os.Bundle
import android.os.ResultReceiver

import eu.quamera.pia.PiaSDK

import java.lang.ref.WeakReference

/**
 * Result-receiver to receive results from a MobileWallet-app.
 * [ResultReceiver.onReceiveResult] will be called when the wallet-app/
 * redirect-url returns.
 *
 */
class MobileWalletResultReceiver(
        val listener: WeakReference<MobileWalletListener>,
        val wallet: MobileWallet) : ResultReceiver(null) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        super.onReceiveResult(resultCode, resultData)

        // A null bundle gives a null result, which matches none of the branches below.
        val result = resultData?.let { bundle -> redirectResult(bundle) }

        // If the listener has been garbage-collected, the result is dropped.
        val listener = listener.get() ?: return

        if (result is MobileWalletSuccess) {
            listener.onMobileWalletRedirect(wallet)
        }
        if (result is MobileWalletFailure) {
            PiaSDK.dismissProgressIndicator()

            listener.onMobileWalletAppSwitchFailure(wallet, result.error)
        }
        if (result is MobileWalletInterruption) {
            listener.onMobileWalletRedirectInterrupted(wallet)
        }

    }
}
