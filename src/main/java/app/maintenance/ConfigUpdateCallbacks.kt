/*
 * Fills use case options with a success logger and an error logger, both built with the same
 * maintenance config, which may be null.
 */
package app.maintenance

import usecase.UseCase

class ConfigUpdateCallbacks(
    private val config: MaintenanceConfig?,
) : (UseCase.Options.Builder<Unit>) -> Unit {
    override fun invoke(options: UseCase.Options.Builder<Unit>) {
        options.onSuccess = ConfigUpdateSuccessLogger(config)
        options.onError = ConfigUpdateFailureLogger(config)
    }
}
