/*
 * Moves from the current screen to sign-up by navigating up and then to the sign-up route, then
 * optionally shows a message.
 */
package app.login

import message.ErrorMessage
import app.login2.AuthRoute
import app.navigation2.UpDestination
import kotlinx.coroutines.CoroutineScope

class SwitchToSignUpJob(
    private val viewModel: AccountViewModel,
    private val messageRes: Int?
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.navigator.execute(UpDestination)
        viewModel.navigator.execute(AuthRoute.SignUpRoute)
        // Runs only after both suspended navigation calls return; a null resource means no
        // message.
        messageRes?.let { viewModel.showMessage(ErrorMessage.ResourceText(it), scope) }
    }
}
