/*
 * Logs failures to observe the current user, with the throwable, through Timber.
 */
package account

import timber.log.Timber

object CurrentUserErrorLogger : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    Timber.e(throwable, "Failed to observe current user!")
  }
}
