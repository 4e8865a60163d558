/*
 * Builds a completion callback that only writes a debug log line.
 */
package stations

import timber.log.Timber

fun LogCompleteAction(): () -> Unit =
    {
        Timber.d("onComplete")
    }
