package app.migration.bankid

import logging.AppLogger
import uimodel.UiState

/**
 * Exception handler for when the account migration fails.
 * @property viewModel The migration view model that is used to handle the error and update its state.
 */
class MigrationFailedHandler(
        private val viewModel: MigrationViaBankIdViewModel
) : (Throwable) -> Unit {
    /**
     * Logs, then clears the state, then hands the error on; the state is never left idle after a
     * failure.
     */
    override fun invoke(e: Throwable) {
        AppLogger.logger.error(e, "Failed to migrate account!")
        viewModel.setState(UiState.Empty<Unit>(null))
        viewModel.handleCollectError(e)
    }
}
