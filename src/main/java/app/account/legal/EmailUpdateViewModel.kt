/*
 * Holds an editable email field, prefilled from the stored current user, and saves it through the
 * update use case after a local format check. The use case runs in viewModelScope; a success sets
 * the shared navigation destination to go up. A failure is logged and mapped into updateState. It
 * then either sends the user to re-authenticate, after recording a return destination and a
 * callback in NavigationHolder, or shows a dismissible error.
 */
package app.account.legal

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.usecase.UpdateUserDataUseCase
import app.auth.errors.ReauthenticationNeededError
import app.navigation.usecase.NavigateUseCaseBase
import app.usecase.BaseShowUseCase
import dk.q8.mobileapp.R
import errors.ErrorMapper
import errors.toErrorMessage
import message.ErrorMessage
import uistate.UiState
import phoneauth.CurrentUserStorage
import app.account.model.UserDataUpdate
import reauth.NavigationHolder
import validation.EmailValidation
import phoneauth2.SignUpRoute
import app.message.DismissibleMessage
import logging.AppLogger
import app.navigation2.UpDestination
import usecase.invokeIn

class EmailUpdateViewModel(
    currentUserStorage: CurrentUserStorage,
    private val accountRepository: ErrorMapper,
    private val updateEmailUseCase: UpdateUserDataUseCase,
    private val navigator: NavigateUseCaseBase,
    private val errorNavigator: BaseShowUseCase,
): ViewModel() {
    /**
     * Holds only an error or null; onStart resets it so a new attempt hides the previous error.
     */
    val updateState = mutableStateOf<UiState.Error<Unit>?>(null)
    val email = mutableStateOf("")
    val emailError = mutableStateOf<ErrorMessage>(ErrorMessage.PlainErrorMessage(""))

    init {
        // A missing user or a null email leaves the field empty.
        email.value = currentUserStorage.load()?.email.orEmpty()
    }

    fun updateEmail() {
        // An invalid address sets emailError and returns, so no update request is started.
        if (!EmailValidation.isValidEmail(email.value)) {
            emailError.value = ErrorMessage.ResourceText(R.string.sign_up_email_error_invalid)
            return
        }
        updateEmailUseCase.launchAsync(
            scope = viewModelScope,
            arg = UserDataUpdate(email = email.value)
        ) {
            onStart = {
                updateState.value = null
            }
            onSuccess = {
                NavigationHolder.destination = UpDestination
            }
            onError = {
                AppLogger.e(it, "Failed to update email address to %s!", email.value)
                val errorMessage = it.toErrorMessage(accountRepository, InvalidDataErrorMapper)
                updateState.value = UiState.Error(message = errorMessage)
                when(it) {
                    is ReauthenticationNeededError -> {
                        // Both holder fields are set before navigation is launched, so they are
                        // already in place when the sign-up email route opens.
                        NavigationHolder.destination = BottomSheetDestination.EmailUpdateDestination
                        NavigationHolder.callback = SaveChangesRef(this@EmailUpdateViewModel)
                        navigator.invokeIn(scope = viewModelScope, params = SignUpRoute.EmailRoute)
                    }

                    else -> errorNavigator.invokeIn(
                        scope = viewModelScope,
                        params = DismissibleMessage(errorMessage)
                    )
                }
            }
        }
    }
}
