/*
 * Invoking this action logs the login input, passes any pending dismissible message to the view
 * model's verification launcher, then sets the state to idle.
 */
package app.login

import androidx.lifecycle.viewModelScope
import app.logging.AppLogger
import app.phoneauth.PhoneLogIn
import app.state.UiState
import app.usecase.listenForExecution

class LoginStartAction(
    @JvmField val loginInput: PhoneLogIn,
    @JvmField val viewModel: PhoneAuthViewModel
) : () -> Unit {
    override fun invoke() {
        AppLogger.info("Starting LogIn with following input data: %s", loginInput)

        viewModel.apply {
            // A null message skips the launcher, and the idle state is still set afterwards.
            dismissibleMessage?.let { message ->
                verificationLauncher.listenForExecution(viewModelScope, message)
            }
            setState(UiState.IdleState())
        }
    }
}
