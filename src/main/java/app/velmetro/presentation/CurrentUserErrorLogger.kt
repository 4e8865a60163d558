/*
 * Stateless error callback that logs a failure while observing the current user.
 */
package app.velmetro.presentation

import timber.log.Timber

object CurrentUserErrorLogger :
    (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Timber.e(throwable, "Failed to observe current user!")
    }
}
