/*
 * Handles the submitted phone input by resetting the UI to Idle and then branching on the view
 * model's authFlow. Log-in starts verification of the saved number. Re-auth goes to the password
 * route, migration to MigrationRoute, and sign-up runs verifyPhoneNumberCoroutine in
 * viewModelScope.
 */
package app.login

import androidx.lifecycle.viewModelScope
import app.phoneauth.PhoneLogIn
import kotlinx.coroutines.launch

class PhoneInputHandler(
    private val viewModel: PhoneAuthViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.setUiState(UiState.Idle(null))

        val navigator = viewModel.navigator
        when (viewModel.authFlow) {
            AuthFlow.LogInFlow -> {
                // A null saved number is sent as an empty string.
                val phoneLogIn = PhoneLogIn(phoneNumber = viewModel.savedPhoneNumber ?: "")
                // LogInFlowConfigurer receives the same PhoneLogIn, so its callbacks see the
                // number that was sent.
                viewModel.verificationLauncher.dispatch(
                    viewModel.viewModelScope,
                    phoneLogIn,
                    LogInFlowConfigurer(phoneLogIn, viewModel)
                )
            }

            AuthFlow.ReAuthFlow -> {
                navigator.dispatch(viewModel.viewModelScope, SignUpRoute.PasswordRoute)
            }

            AuthFlow.MigrationFlow -> {
                navigator.dispatch(viewModel.viewModelScope, MigrationRoute)
            }

            AuthFlow.SignUpFlow -> {
                viewModel.viewModelScope.launch(ym.w1_2.b) {
                    verifyPhoneNumberCoroutine(viewModel)
                }
            }
        }
    }
}
