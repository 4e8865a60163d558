/*
 * Holds the phone number being edited and sends the edited number to the user-data update use
 * case. sheetState starts null and is not written here; the handlers attached by
 * ContactInfoActionsBinder receive this view model instead.
 */
package app.account.legal

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.model.UserDataUpdate
import app.account.usecase.UpdateUserDataUseCase
import app.countries.CountryInfo
import app.navigation.usecase.NavigateUseCaseBase
import app.navigation2.UpDestination
import app.usecase.BaseShowUseCase
import errors.ErrorMapper
import phoneauth.CurrentUserStorage
import uistate.UiState
import usecase.invokeIn

internal class ContactInfoViewModel(
    currentUserStorage: CurrentUserStorage,
    val errorMapper: ErrorMapper,
    val repository: UpdateUserDataUseCase,
    val useCase: NavigateUseCaseBase,
    val analytics: BaseShowUseCase,
) : ViewModel() {

    val sheetState = mutableStateOf<UiState<*>?>(value = null)
    /**
     * Empty string when no user is stored or the stored user has no phone, so the field never
     * holds null.
     */
    val phoneNumber = mutableStateOf(value = currentUserStorage.load()?.phone.orEmpty())

    fun closeBottomSheet() {
        useCase.invokeIn(viewModelScope, UpDestination)
    }

    /** Sends the number with the country's dialing code; success closes the sheet. */
    fun saveChanges(country: CountryInfo, number: String) {
        // Tied to viewModelScope. The two parts are joined with no separator, e.g. code "+45" and
        // number "12345678" are sent as "+4512345678".
        repository.launchAsync(
            viewModelScope,
            UserDataUpdate(phone = country.dialingCode + number),
            ContactInfoActionsBinder(viewModel = this),
        )
    }
}
