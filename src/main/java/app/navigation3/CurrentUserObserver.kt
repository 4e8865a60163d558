/*
 * Keeps the loggedIn flag in step with the user store: true whenever the latest emitted user is
 * non-null.
 */
package app.navigation3

import phoneauth.CurrentUserStore
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collectLatest

class CurrentUserObserver(
    private val userFlow: CurrentUserStore,
    private val loggedIn: MutableState<Boolean>,
) {
    suspend fun run() {
        userFlow.collectLatest { loggedIn.value = it != null }
    }
}
