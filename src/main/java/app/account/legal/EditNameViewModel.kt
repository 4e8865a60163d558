package app.account.legal

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.model.UserDataUpdate
import app.account.usecase.UpdateUserDataUseCase
import app.message.DismissibleMessage
import app.navigation.usecase.NavigateUseCaseBase
import app.navigation2.UpDestination
import app.usecase.BaseShowUseCase
import errors.ErrorMapper
import errors.toErrorMessage
import logging.AppLogger
import phoneauth.CurrentUserStorage
import uistate.UiState
import usecase.invokeIn

/**
 * The name sheet: both names prefilled from the stored user; saving sends them to the backend and
 * closes the sheet.
 */
class EditNameViewModel(
    currentUserStorage: CurrentUserStorage,
    private val errorMapper: ErrorMapper,
    private val updateUserDataUseCase: UpdateUserDataUseCase,
    private val navigator: NavigateUseCaseBase,
    private val errorNavigator: BaseShowUseCase,
) : ViewModel() {
    val firstName = mutableStateOf(currentUserStorage.load()?.firstName.orEmpty())
    val lastName = mutableStateOf(currentUserStorage.load()?.lastName.orEmpty())
    val submitState = mutableStateOf<UiState<Unit>?>(null)

    fun onFirstNameChange(value: String) {
        firstName.value = value
    }

    fun onLastNameChange(value: String) {
        lastName.value = value
    }

    fun closeBottomSheet() {
        navigator.invokeIn(viewModelScope, UpDestination)
    }

    fun saveChanges() {
        updateUserDataUseCase.launchAsync(
            viewModelScope,
            UserDataUpdate(name = firstName.value.trim(), surname = lastName.value.trim())
        ) {
            onStart = { submitState.value = UiState.IdleState() }
            onSuccess = {
                submitState.value = UiState.Loaded(Unit)
                closeBottomSheet()
            }
            onError = {
                AppLogger.e(it, "Failed to update the name!")
                val message = it.toErrorMessage(errorMapper)
                submitState.value = UiState.Error(message = message)
                errorNavigator.invokeIn(viewModelScope, DismissibleMessage(message))
            }
        }
    }
}
