/*
 * Logout callback: clears the session, puts the dialog in Idle, and then navigates to PROFILE or
 * HOME.
 */
package app.login

import androidx.lifecycle.viewModelScope

class LogoutHandler(
    private val viewModel: AccountViewModel
) : (Unit) -> Unit {
    override fun invoke(input: Unit) {
        viewModel.session.clear()

        viewModel.setDialogState(UiState.Idle(null))

        // The destination depends on whether featureFlags reports isCompleted.
        val destination = if (viewModel.featureFlags.isCompleted) {
            PROFILE
        } else {
            HOME
        }
        viewModel.navigator.dispatch(viewModel.viewModelScope, destination)
    }
}
