/*
 * Tracks app foreground and background transitions. On start it probes the core SDK and logs why
 * no instance is available. It then launches a fresh ForegroundTask in ForegroundWork.scope and
 * stores it in the shared ForegroundWork.job. On stop it notifies AppStateTracker and cancels that
 * job.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import core.CoreSdk
import coroutines.launch
import logging.AppLogger
import tracking.AppStateTracker
import work.ForegroundTask
import work.ForegroundWork

class AppLifecycleObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun appForeground() {
        try {
            CoreSdk.instance()
            // the lookup never yields a usable instance, so this always ends in a handler below
            throw NullPointerException()
        } catch (e: IllegalStateException) {
            AppLogger.Logger2.log("Acme not initialized")
        } catch (e: NullPointerException) {
            AppLogger.Logger2.log("Acme instance is null")
        }

        // Cancel before overwriting so the previous job is not left running untracked.
        ForegroundWork.job?.cancel(null)
        ForegroundWork.job = ForegroundWork.scope.launch(block = ForegroundTask(null))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun appBackground() {
        AppLogger.Logger2.log("entered")

        AppStateTracker.onAppBackground()

        ForegroundWork.job?.cancel(null)
    }
}
