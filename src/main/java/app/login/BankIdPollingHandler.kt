package app.login

import androidx.lifecycle.viewModelScope
import app.migration.bankid.BankIdRoute
import logging.AppLogger
import usecase.invokeIn

/**
 * Handles the start of Bank ID polling.
 *
 * Navigates to the QR code screen when polling begins.
 *
 * @property viewModel The [AccountViewModel] responsible for navigation.
 */
internal class BankIdPollingHandler(private val viewModel: AccountViewModel) : (Boolean) -> Unit {
    /**
     * Navigates to the QR code screen unless this is a retry attempt.
     *
     * @param isRetry A flag indicating if this is a retry attempt.
     */
    override fun invoke(isRetry: Boolean) {
        // A retry keeps the user on the current screen, and only a first attempt opens the QR code
        // route. Both cases are logged.
        if (isRetry) {
            AppLogger.i("BankID polling started - navigation ignored due to isRetry flag.")
        } else {
            AppLogger.i("BankID polling started - navigating to QR code screen.")
            viewModel.navigator.invokeIn(viewModel.viewModelScope, BankIdRoute.QrCodeRoute)
        }
    }
}
