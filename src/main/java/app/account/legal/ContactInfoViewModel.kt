package app.account.legal

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.account.usecase.UpdateUserDataUseCase
import app.navigation.usecase.NavigateUseCaseBase
import app.usecase.BaseShowUseCase
import errors.ErrorMapper
import phoneauth.CurrentUserStorage

internal class ContactInfoViewModel(
    currentUserStorage: CurrentUserStorage,
    val errorMapper: ErrorMapper,
    val repository: UpdateUserDataUseCase,
    val useCase: NavigateUseCaseBase,
    val analytics: BaseShowUseCase,
) : ViewModel() {

    val sheetState = mutableStateOf<ModalBottomSheetState?>(value = null)
    /**
     * Read once at construction, so later storage changes are not reflected. A missing user or
     * phone gives an empty string.
     */
    val phoneNumber = mutableStateOf(value = currentUserStorage.load()?.phone.orEmpty())
}
