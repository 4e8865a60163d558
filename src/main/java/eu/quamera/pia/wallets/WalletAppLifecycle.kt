/*
 * Drives the app switch to an external wallet for a payment and can be passed through a Parcel.
 * launchFrom asks the tracked WalletPaymentRegistration for a wallet URL. On success it opens the
 * wallet app with that URL and the wallet's scheme. On failure it finishes the activity and
 * reports the error to the payment process listener. The registration reference is released as
 * soon as registerPayment returns, and the process reference is released inside whichever callback
 * runs. When parcelled, only the reference ids and the progress flag are written.
 */
package eu.quamera.pia.wallets

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import eu.quamera.pia.PiaSDK
import eu.quamera.pia.assertDebug
import tracking.TrackedRef

class WalletAppLifecycle(
    private val trackedPaymentRegistration: TrackedRef<WalletPaymentRegistration>,
    private val trackedWalletProcess: TrackedRef<PaymentProcess.WalletPayment>,
    private val shouldShowProgressIndicator: Boolean
) : Parcelable {
    /**
     * This re-reads the tracked reference on every access, and the !! makes it throw
     * NullPointerException once the reference is null.
     */
    private val walletProcess: PaymentProcess.WalletPayment get() = trackedWalletProcess.ref!!

    /**
     * The failure path runs on the UI thread. It finishes the activity, notifies the listener with
     * the wallet and error, and optionally hides the progress indicator. cleanUp comes last
     * because the earlier steps still read walletProcess.
     */
    private fun <T : AppSwitchActivity> dismissWithRegistrationError(error: MobileWalletError, appSwitchActivity: T) {
        appSwitchActivity.runOnUiThread {
            appSwitchActivity.finish()
            walletProcess.listener.onMobileWalletAppSwitchFailure(
                walletProcess.wallet,
                error
            )

            if (shouldShowProgressIndicator) {
                PiaSDK.dismissProgressIndicator()
            }

            trackedWalletProcess.cleanUp()
        }
    }

    /**
     * The wallet scheme and URL are read before cleanUp releases the process reference.
     */
    private fun <T : AppSwitchActivity> launchWithWalletURL(url: Uri, appSwitchActivity: T) {
        appSwitchActivity.runOnUiThread {
            appSwitchActivity.launchApp(
                WalletIntentData(walletProcess.wallet.scheme, url)
            )
            trackedWalletProcess.cleanUp()
        }
    }

    fun <T : AppSwitchActivity> launchFrom(appSwitchActivity: T) {
        // The reference is read once, so the check and the call below use the same value.
        val value = trackedPaymentRegistration.ref

        this.assertDebug(value != null, "Instance of WalletPaymentRegistration must not be null")

        // Whatever assertDebug does, this check still skips registration when the reference is
        // null.
        if (value != null) {
            value.registerPayment(object : WalletURLCallback {
                override fun failureWithError(data: Any?) {
                    dismissWithRegistrationError(
                        MobileWalletError.INVALID_WALLET_URL.apply {
                            description = "Registration failure"
                            this.data = data
                        },
                        appSwitchActivity
                    )
                }

                override fun successWithWalletURL(walletUrl: Uri) {
                    launchWithWalletURL(walletUrl, appSwitchActivity)
                }
            })
        }

        // This runs even when the reference was null or the callback has not fired yet. The
        // callbacks use only the process reference and never the registration reference.
        trackedPaymentRegistration.cleanUp()
    }

    // Only the ids of the tracked references are written to the parcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(trackedPaymentRegistration.ref_id)
        parcel.writeInt(trackedWalletProcess.ref_id)
        // The Boolean is stored as 1 or 0 and read back as true for any non-zero value.
        parcel.writeInt(if (shouldShowProgressIndicator) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletAppLifecycle> = object : Parcelable.Creator<WalletAppLifecycle> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): WalletAppLifecycle {
                // The fields are read in the order writeToParcel wrote them: registration, then
                // process, then the flag.
                return WalletAppLifecycle(
                    TrackedRef.CREATOR.createFromParcel(source) as TrackedRef<WalletPaymentRegistration>,
                    TrackedRef.CREATOR.createFromParcel(source) as TrackedRef<PaymentProcess.WalletPayment>,
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<WalletAppLifecycle?> = arrayOfNulls(size)
        }
    }
}
