package eu.quamera.pia.wallets

import android.content.Context
import android.os.ResultReceiver

import java.lang.ref.WeakReference

/**
 * Helper-class for application switches.
 * Used to store information relevant when switching to, or back from
 * wallet apps.
 */
object HostApp {

    /**
     * appSwitchListener is used to notify the host-app about relevant events that happen
     * during an application switch.
     * The listener is weak referenced in order to prevent memory leaks that may occur by storing
     * the activity that registered the listener in the first place.
     */
    private var appSwitchListener: WeakReference<MobileWalletListener>? = null

    var resultReceiver: ResultReceiver? = null

    /**
     * Changed only by prepareAppSwitch. Other code can read it but not set it.
     */
    var showsSDKProgressIndicator: Boolean = false
        private set

    /**
     * Informs the Host-App that a MobileWallet is about to open.
     *
     * @param listener to be informed about the MobileWallet.States
     * @param showsSDKProgressIndicator indicates if SDK should show a progress-indicator when starting a wallet
     */
    fun prepareAppSwitch(wallet: MobileWallet, listener: MobileWalletListener, showsSDKProgressIndicator: Boolean, launcherActivityName: String?, context: Context) {
        this.showsSDKProgressIndicator = showsSDKProgressIndicator
        this.appSwitchListener = WeakReference(listener)
        setLaunchReceiverActivityNameForWallet(wallet, launcherActivityName, context)
    }

    /**
     * Callers must check get() for null, because the listener may already have been collected.
     */
    fun getAppSwitchListener(): WeakReference<MobileWalletListener>? {

        return appSwitchListener
    }

    /**
     * Returns the activity name stored for the given wallet's scheme, or null if none was stored.
     */
    fun redirectReceiverActivityName(wallet: MobileWallet, context: Context): String? {
        // Keyed by wallet scheme in preferences named after the package, so each wallet keeps one
        // activity name, replaced on every switch.
        return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getString(wallet.scheme, null)
    }

    private fun setLaunchReceiverActivityNameForWallet(wallet: MobileWallet, launcherActivityName: String?, context: Context) {
        // commit() writes synchronously, so the name is stored before this returns. A null
        // launcherActivityName removes the key.
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putString(wallet.scheme, launcherActivityName).commit()
    }

}
