/*
 * Discards the view model's resources, resets its UI state to empty and navigates home, ignoring
 * the argument.
 */
package app.login

internal class ResetAndBackHandler(private val viewModel: PhoneAuthViewModel) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        viewModel.resources.clear()
        viewModel.setUiState(UiState.Empty(null))
        viewModel.navigateHome()
    }
}
