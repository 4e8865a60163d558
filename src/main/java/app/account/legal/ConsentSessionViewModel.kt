/*
 * View model for the personal info page. It holds the stored user in Compose state and turns each
 * click into a destination for the shared navigator.
 */
package app.account.legal

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.usecase.CurrentUserUseCase
import app.login.AccountRoute
import app.navigation.usecase.NavigateUseCaseBase
import app.navigation2.Destination
import app.navigation2.UpDestination
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import usecase.invokeIn

/**
 * The personal info page: the stored user as it changes, and the way to each edit sheet.
 */
class ConsentSessionViewModel(
    currentUserUseCase: CurrentUserUseCase,
    private val navigator: NavigateUseCaseBase,
) : ViewModel() {
    /**
     * Stays null until the observer first delivers a user, and stays null for a guest.
     */
    val currentUser = mutableStateOf<CurrentUser?>(null)

    init {
        // The builder receives this view model so its callbacks can write currentUser; the
        // observation is tied to this view model.
        currentUserUseCase.invoke(this, UserObserverBuilder(this))
    }

    /**
     * Runs in viewModelScope, so a pending navigation is cancelled when the view model is cleared.
     */
    private fun navigate(destination: Destination) = navigator.invokeIn(viewModelScope, destination)

    fun onBackClick() = navigate(UpDestination)

    fun onNameEditClick() = navigate(BottomSheetDestination.NameUpdateDestination)

    fun onEmailEditClick() = navigate(BottomSheetDestination.EmailUpdateDestination)

    fun onTelephoneEditClick() = navigate(BottomSheetDestination.PhoneNumberUpdateDestination)

    fun onDeleteAccountClick() = navigate(AccountRoute.DeleteAccountRoute)
}
