package app.migration.bankid

import uimodel.UiState

/**
 * Action to reset the user state in the [MigrationViaBankIdViewModel].
 *
 * This action sets the view model's state to [UiState.IdleState], indicating that
 * a new operation has started.
 *
 * @property viewModel The migration view model whose state will be reset.
 */
class ResetUserStateAction(
        private val viewModel: MigrationViaBankIdViewModel
) : () -> Unit {
    /**
     * Runs as onStart of the BankID session, before a handle or an error arrives.
     */
    override fun invoke() {
        viewModel.setState(UiState.IdleState<Unit>())
    }
}
