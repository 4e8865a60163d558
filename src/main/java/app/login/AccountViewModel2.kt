package app.login

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.usecase.UnitUseCase
import app.navigation.usecase.NavigateUseCaseBase
import app.navigation2.UpDestination
import app.usecase.BaseShowUseCase
import errors.ErrorMapper
import message.ErrorMessage
import uistate.UiState
import usecase.UnitFlowUseCase
import usecase.UrlSource
import usecase.invokeIn

/**
 * The delete-account sheet: deletes the account, shows a failure as a message and opens its links.
 */
class AccountViewModel2(
    val errorMapper: ErrorMapper,
    val signUpRepository: BaseShowUseCase,
    private val sessionRepository: UnitUseCase,
    private val analytics: NavigateUseCaseBase,
    private val preferences: UnitFlowUseCase,
) : ViewModel() {

    /**
     * Compose-observable state of the deletion request; Empty until it is sent.
     */
    val uiState = mutableStateOf<UiState<Unit>>(UiState.Empty())

    fun closeBottomSheet() {
        analytics.invokeIn(viewModelScope, UpDestination)
    }

    fun deleteAccount() {
        sessionRepository.launchWithConfig(viewModelScope, signUpFlowConfigurer(this))
    }

    fun openExternalUrl(url: String) {
        preferences.invokeIn(viewModelScope, UrlSource.GlobalSource(ErrorMessage.PlainErrorMessage(url)))
    }
}
