/*
 * After a five-second wait, passes the currently held message to the navigator within the given
 * scope.
 */
package app.navigation3

import androidx.compose.runtime.MutableState
import core.invokeIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.message.DismissibleMessage
import messaging.NavigateCreator
import kotlin.time.Duration.Companion.seconds

class DelayedAppAction(
    private val state: MutableState<DismissibleMessage?>,
    private val navigator: NavigateCreator,
) {
    suspend fun run(scope: CoroutineScope) {
        delay(5.seconds)
        // The state is read only after the delay, so a message cleared during the wait leads to an
        // early return with no navigation.
        navigator.invokeIn(scope, state.value ?: return)
    }
}
