package app.migration.bankid

import errors.parseError
import logging.AppLogger
import uimodel.UiState

/**
 * Error handler for the BankID initialization with QR code.
 *
 * This error handler sets the viewModel's state to [UiState.Empty], logs the exception thrown during
 * BankID initialization and passes the parsed error message to the viewModel.
 *
 * @property viewModel The migration view model that manages UI state.
 */
class BankIdInitErrorHandler(
        private val viewModel: MigrationViaBankIdViewModel
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Clears the state first, so the parsed error is sent from a non-loading state.
        viewModel.setState(UiState.Empty<Unit>(null))
        AppLogger.logger.error(e, "Failed to init bank id with QR for %s.", null)
        // Passes BankIdErrorMapper, which maps only statusCode 1009 to the generic BankID message.
        val error = e.parseError(
            bankIdRepository = viewModel.bankIdRepository,
            mapper = BankIdErrorMapper
        )
        viewModel.sendUserData(error)
    }
}
