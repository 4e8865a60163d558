/*
 * Loads the marketing consents when created and sends changed consents back through a second use
 * case. Results and failures reach consentState and errorState through handler objects that
 * receive this view model.
 */
package app.account.legal

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.usecase.GetMarketingConsentsUseCase
import app.account.usecase.MarketingConsentsUseCase
import app.navigation.usecase.NavigateUseCaseBase
import app.usecase.BaseShowUseCase
import consents.MarketingPreferences
import errors.ErrorMapper
import uistate.UiState

internal class ProfileViewModel(
    val errorMapper: ErrorMapper,
    val userRepository: GetMarketingConsentsUseCase,
    val profileRepository: MarketingConsentsUseCase,
    val useCase: NavigateUseCaseBase,
    val navigator: BaseShowUseCase,
) : ViewModel() {

    val consentState = mutableStateOf<ConsentsState?>(value = null)
    val errorState = mutableStateOf<UiState<*>?>(value = null)

    init {
        // Runs in init, so loading starts on construction; both state fields are declared above
        // init, so they already exist when ConsentsStateBuilder gets this.
        userRepository.launchWithConfig(viewModelScope, ConsentsStateBuilder(viewModel = this))
    }

    /** Sends the changed consents; the answer replaces the shown ones. */
    fun updateConsents(consents: MarketingPreferences) {
        // Each call starts a new request; nothing here cancels an earlier one.
        profileRepository.launchAsync(viewModelScope, consents, ProfileActionsBinder(viewModel = this))
    }
}
