package app.login

import androidx.lifecycle.viewModelScope
import app.message.DismissibleMessage
import app.ui.state.UiState

/**
 * Sign-up failure hook; ErrorMessageMapper_ supplies texts for codes 1020 and 1021, and the
 * message is both sent as a DismissibleMessage and kept in the error state.
 */
class SignUpErrorHandler2(private val viewModel: AccountViewModel2) : Function1<java.lang.Throwable, kotlin.Unit> {
    override fun invoke(e: java.lang.Throwable) {
        val errorMessage = androidx.activity.f0_2.T1(e, viewModel.errorMapper, ::ErrorMessageMapper_, 2)
        val errorDialog = DismissibleMessage(errorMessage)

        with(viewModel) {
            signUpRepository.launchAsync(viewModelScope, errorDialog)
        }

        viewModel.uiState.value = UiState.Error(message = errorMessage)
    }
}
