/*
 * Start callback for sign-up that logs the sign-up data and moves the UI to idle, launching no
 * work itself.
 */
package app.login

import app.phoneauth.PhoneSignUp as SignUpData
import logging.AppLogger
import uistate.UiState

internal class SignUpStarter(
    private val signUpData: SignUpData,
    private val viewModel: PhoneAuthViewModel
) : (() -> Unit) {

    override fun invoke() {
        AppLogger.d("Starting SignUp with following input data: %s", signUpData)
        viewModel.setUiState(UiState.IdleState())
    }
}
