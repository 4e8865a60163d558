/*
 * Start callback for phone verification that launches verification and then moves the UI to idle.
 */
package app.login

import app.phoneauth.PhoneAuthInit

internal class PhoneInitStarter(
    private val inputData: PhoneAuthInit,
    private val viewModel: PhoneAuthViewModel
) : (() -> Unit) {

    override fun invoke() {
        AppLogger.d("Starting PhoneInit with following input data: %s", inputData)
        // Launches only when a launcher is set; with null, only the UI state changes.
        viewModel.verificationLauncher?.let { viewModel.launchVerification(viewModel.viewModelScope, it) }
        viewModel.setUiState(UiState.IdleState())
    }
}
