/*
 * Start callback for phone verification: it logs the number being verified and puts the UI into
 * Loading.
 */
package app.login

import uistate.UiState

import logging.AppLogger

class PhoneVerificationStarter(
    private val phoneNumber: String,
    private val viewModel: PhoneAuthViewModel
) : () -> Unit {
    override fun invoke() {
        AppLogger.info("Starting phone verification with following input data: %s", phoneNumber)

        val inputModel = UiState.Loading<Unit>()
        viewModel.setUiState(inputModel)
    }
}
