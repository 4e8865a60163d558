/*
 * Logs a successful Firestore config update at debug level with the config it was built with.
 */
package app.maintenance

import timber.log.Timber

class ConfigUpdateSuccessLogger(
    private val config: MaintenanceConfig?,
) : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        Timber.d("Firestore config update success: %s", config)
    }
}
