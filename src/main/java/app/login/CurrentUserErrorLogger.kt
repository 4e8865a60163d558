/*
 * An error callback that only logs a failed current-user observation.
 */
package app.login

import logging.Logger

internal class CurrentUserErrorLogger : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        Logger.e(error, "Failed to observe current user!")
    }
}
