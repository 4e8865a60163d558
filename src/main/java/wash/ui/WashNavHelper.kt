package wash.ui

import app.navigation.usecase.NavigateUseCaseBase
import app.navigation2.Destination
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * Helper class for navigating within wash navigation graph.
 */
class WashNavHelper(
    val navigator: NavigateUseCaseBase,
) {
    val enabled = AtomicBoolean(true)

    /** Whether the entry point still has to run: set again when the wash view model is cleared. */
    val runEntryPoint: AtomicBoolean get() = enabled

    /** Logs the given message under this helper's tag. */
    fun log(message: String) = Companion.log(message)

    /**
     * Navigates to the given destination.
     */
    fun navigateToDestination(scope: CoroutineScope, destination: Destination) {
        // Runs in a new coroutine, so this returns before navigation happens, and nothing
        // navigates if the scope is already cancelled.
        scope.launch {
            log("Navigating to explicitly given destination: $destination")
            navigator.invoke(
                destination,
            )
        }
    }

    fun navigateBack(scope: CoroutineScope) {
        // Launches navigation to the location permission destination and passes this helper along.
        scope.launch {
            NavigateToLocationPermissionCoroutine(
                helper = this@WashNavHelper,
            )(this)
        }
    }

    companion object {
        /**
         * Logs the given message.
         */
        fun log(message: String) {
            // The tag is set before every debug line so each message is attributed to this helper.
            AppLogger.logger.tag("WashNavHelper")
            AppLogger.logger.debug(message)
        }
    }
}
