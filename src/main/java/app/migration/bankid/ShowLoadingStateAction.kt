package app.migration.bankid

import uimodel.UiState

/**
 * Action used as the `onStart` callback of the account migration.
 *
 * Sets the view model's state to [UiState.IdleState].
 *
 * @property viewModel The migration view model whose state will be reset.
 */
class ShowLoadingStateAction(
    private val viewModel: MigrationViaBankIdViewModel
) : () -> Unit {
    /**
     * Runs as onStart of the migration and sets the idle state before the result arrives.
     */
    override fun invoke() {
        viewModel.setState(UiState.IdleState<Unit>())
    }
}
