package app.account.legal

import androidx.lifecycle.viewModelScope
import app.message.DismissibleMessage
import errors.toErrorMessage
import uistate.UiState
import usecase.invokeIn

internal class ErrorStateUpdater(private val viewModel: ProfileViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable): Unit =
        with(viewModel) {
            // Maps the throwable once, so the stored error state and the dismissible message carry
            // the same text.
            val message = e.toErrorMessage(errorMapper)
            errorState.value = UiState.Error(message = message)
            navigator.invokeIn(viewModelScope, DismissibleMessage(message))
        }
}
