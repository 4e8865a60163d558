/*
 * Builds an error callback that logs the throwable and does nothing else.
 */
package stations

import timber.log.Timber

fun FilteredStationsErrorHandler2(): (Throwable) -> Unit =
    { e ->
        Timber.e(e, "Failed to get filtered stations!")
    }
