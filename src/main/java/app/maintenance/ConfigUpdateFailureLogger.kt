/*
 * Logs a failed Firestore config update as an error, attaching the throwable and the config it was
 * built with.
 */
package app.maintenance

import timber.log.Timber

class ConfigUpdateFailureLogger(
    private val config: MaintenanceConfig?,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(
            error,
            "Firestore config update failure: %s",
            config,
        )
    }
}
