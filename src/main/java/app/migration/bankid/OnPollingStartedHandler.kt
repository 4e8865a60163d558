package app.migration.bankid

import androidx.lifecycle.viewModelScope
import logging.AppLogger

/**
 * Function handler invoked when BankID polling has started.
 *
 * If the flag is false, the handler navigates to the BankID QR code screen.
 * If the flag is true, it logs that the navigation is ignored.
 *
 * @property viewModel The migration view model used to navigate to the QR code screen.
 */
class OnPollingStartedHandler(
        private val viewModel: MigrationViaBankIdViewModel
) : (Boolean) -> Unit {
    /**
     * Handles when BankID polling starts.
     * @param isRetry Boolean flag indicating if this is a retry. If true, navigation is ignored.
     */
    override fun invoke(isRetry: Boolean) {
        // On a retry only a log line is written; nothing is launched.
        if (isRetry) {
            AppLogger.logger.info("BankID polling started - navigation ignored due to isRetry flag.")
        } else {
            AppLogger.logger.info("BankID polling started - navigating to QR code screen.")
            // Navigation goes through collectUserStatusUseCase with the QR code route, launched in
            // viewModelScope so it is cancelled with the view model.
            viewModel.collectUserStatusUseCase.also { useCase ->
                useCase.invokeIn(
                    scope = viewModel.viewModelScope,
                    params = BankIdRoute.QrCodeRoute
                )
            }
        }
    }
}
