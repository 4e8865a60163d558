/*
 * Default error handler: logs the throwable with the owning class name, then rethrows it wrapped.
 */
package usecase

import timber.log.Timber

internal class UnhandledErrorLogger(
    private val clazz: Class<*>,
): (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "Unhandled error in %s", clazz.name)
        throw RuntimeException("Unhandled error in ${clazz.name}", e)
    }
}
