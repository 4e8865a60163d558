/*
 * A no-argument callback that launches LaunchBankAction for the stored mode through the view
 * model's task runner, in its scope.
 */
package app.login

import androidx.lifecycle.viewModelScope

internal class LaunchUserFlow(
    private val viewModel: AccountViewModel,
    private val mode: AuthMode
) : () -> Unit {

    override fun invoke() {
        viewModel.taskRunner.launch(viewModel.viewModelScope, LaunchBankAction(viewModel, mode, true))
    }
}
