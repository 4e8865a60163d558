package eu.quamera.pia

// Stand-in for the payment SDK's entry point (eu.quamera.pia.PiaSDK), a billing service that
// can't be had here. Only the members the app calls. Every card process answers unpaid
// (cancelled) unless a test sets cardProcessResult.

import androidx.activity.result.ActivityResultLauncher
import eu.quamera.pia.card.ProcessResult
import eu.quamera.pia.wallets.PaymentProcess

object PiaSDK {
    /** The merchant environment a transaction runs in. */
    enum class Environment { TEST, PROD }

    /** What the next card process answers; cancelled unless a test sets it. */
    @JvmStatic
    var cardProcessResult: ProcessResult = ProcessResult.Cancelled

    /** The processes started so far, newest last. */
    val startedProcesses = mutableListOf<PaymentProcess>()

    @JvmStatic
    fun startCardProcessActivity(
        launcher: ActivityResultLauncher<PaymentProcess>,
        process: PaymentProcess,
        showsProgressIndicator: Boolean,
    ) {
        startedProcesses += process
        launcher.launch(process)
    }

    @JvmStatic
    fun dismissProgressIndicator() = Unit

    /** Back to unpaid answers; for tests. */
    fun reset() {
        cardProcessResult = ProcessResult.Cancelled
        startedProcesses.clear()
    }
}

/** Checks [condition] in debug builds only; the stand-in just logs a failed check. */
fun Any.assertDebug(condition: Boolean, message: String) {
    if (!condition) android.util.Log.w("PiaSDK", message)
}
