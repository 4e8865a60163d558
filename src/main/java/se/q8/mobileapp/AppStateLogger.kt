/*
 * Logs at debug level, through Timber, the flags that pick the app's top-level screen.
 */
package se.q8.mobileapp

import androidx.compose.runtime.MutableState
import timber.log.Timber

class AppStateLogger(
    private val isRunningUnsupportedVersion: Boolean,
    private val showMainApp: Boolean,
    private val maintenanceState: MutableState<Boolean>,
    ) {
        /**
         * Reads maintenanceState at call time, so it logs the current value.
         */
        fun logState() {
            Timber.d(
                "AppState: isRunningUnsupportedVersion=%s, showMainApp=%s, isMaintenanceNow=%s",
                isRunningUnsupportedVersion, showMainApp, maintenanceState.value
            )
        }
}
