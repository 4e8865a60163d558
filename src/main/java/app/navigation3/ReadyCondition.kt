/*
 * Readiness check that is true only when the user is signed in, the app is ready, and the message
 * has not been dismissed.
 */
package app.navigation3

import androidx.compose.runtime.MutableState

class ReadyCondition(
    private val isSignedIn: MutableState<Boolean>,
    private val isReady: MutableState<Boolean>,
    private val isDismissed: MutableState<Boolean>,
) : () -> Boolean {
    override fun invoke(): Boolean = isSignedIn.value && isReady.value && !isDismissed.value
}
