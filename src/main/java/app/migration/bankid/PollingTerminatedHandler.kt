package app.migration.bankid

import logging.AppLogger

/**
 * Function handler invoked when BankID polling is terminated.
 *
 * This handler logs an info-level message indicating that the polling has been terminated.
 *
 * @property viewModel The migration view model whose polling termination event is handled.
 */
class PollingTerminatedHandler(
        private val viewModel: MigrationViaBankIdViewModel
) : () -> Unit {
    /**
     * Only logs; the state and the viewModel are left untouched on termination.
     */
    override fun invoke() {
        AppLogger.logger.info("onBankIdPollingTerminated()")
    }
}
