/*
 * Handles a sign-up failure by turning the throwable into an error message, with
 * ErrorMessageMapper_ supplying text for specific status codes. The message is wrapped as a
 * dismissible dialog and passed to signUpRepository in the view model scope. The UI state is then
 * set to an error holding that message.
 */
package app.login

import androidx.lifecycle.viewModelScope
import app.message.DismissibleMessage
import errors.toErrorMessage
import uistate.UiState
import usecase.invokeIn

class SignUpErrorHandler2(private val viewModel: AccountViewModel2) : Function1<Throwable, kotlin.Unit> {
    override fun invoke(e: Throwable) {
        val errorMessage = e.toErrorMessage(viewModel.errorMapper, ::ErrorMessageMapper_)
        val errorDialog = DismissibleMessage(errorMessage)

        with(viewModel) {
            signUpRepository.invokeIn(viewModelScope, errorDialog)
        }

        viewModel.uiState.value = UiState.Error(message = errorMessage)
    }
}
