package app.account.legal

import androidx.lifecycle.viewModelScope
import app.message.DismissibleMessage
import errors.toErrorMessage
import logging.AppLogger
import uistate.UiState
import usecase.invokeIn

/** The phone update failed: the error is logged, stored and shown as a dismissible message. */
internal class PhoneUpdateErrorHandler(private val viewModel: ContactInfoViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable): Unit =
        with(viewModel) {
            AppLogger.e(e, "Failed to update the phone number!")
            val message = e.toErrorMessage(errorMapper)
            sheetState.value = UiState.Error<Unit>(message = message)
            analytics.invokeIn(viewModelScope, DismissibleMessage(message))
        }
}
