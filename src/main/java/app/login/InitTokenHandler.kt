package app.login

import phoneauth2.AuthFlow
import phoneauth2.SignUpRoute

/**
 * Handles the received init token and navigates accordingly.
 *
 * @property viewModel The ViewModel responsible for the UI state and navigation.
 * @property resent A flag indicating whether the code has been resent, which avoids redundant navigation.
 */
internal class InitTokenHandler(
    private val viewModel: PhoneAuthViewModel,
    private val resent: Boolean
) : (String) -> Unit {

    /**
     * Stores the init token in the ViewModel, resets the UI state,
     * and navigates to the appropriate screen unless the code has been resent.
     *
     * @param initToken The init token received from the initialization.
     */
    override fun invoke(initToken: String) {
        // The init token is stored in pendingCountryCode before the UI reset and any navigation
        // happen.
        viewModel.pendingCountryCode = initToken
        viewModel.setUiState(UiState.Empty(null))

        // A resend only refreshes the stored token, so navigating again would repeat the step the
        // user is already on.
        if (resent) {
            AppLogger.d("Code resent - skipping navigation to code verification screen.")
        } else {
            // Re-authentication continues on the email route, and every other flow value goes to
            // code verification.
            val route = when (viewModel.authFlow) {
                AuthFlow.ReAuthFlow -> SignUpRoute.EmailRoute
                else -> SignUpRoute.VerifyRoute
            }

            viewModel.navigator(viewModel.viewModelScope, route)
        }
    }
}
