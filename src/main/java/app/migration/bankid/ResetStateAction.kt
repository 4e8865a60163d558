package app.migration.bankid

import uimodel.UiState

/**
 * Action used as the `onStart` callback of the BankID user polling.
 *
 * Sets the view model's state to [UiState.IdleState].
 *
 * @property viewModel The migration view model whose state will be reset.
 */
class ResetStateAction(
        private val viewModel: MigrationViaBankIdViewModel
) : () -> Unit {
    /**
     * Runs as onStart, so the state is idle before the polling result arrives.
     */
    override fun invoke() {
        viewModel.setState(UiState.IdleState<Unit>())
    }
}
