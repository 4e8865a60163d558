/*
 * View model behind the settings sheet and the legal page. It observes the current user into
 * Compose state and navigates to the settings pages through the shared navigator. It opens links
 * through the URL use case and starts log-out. Every launch runs in viewModelScope, so clearing
 * the view model cancels anything still running.
 */
package app.account.legal

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.usecase.CurrentUserUseCase
import app.account.usecase.ParameterizedUseCase
import app.navigation.usecase.NavigateUseCaseBase
import app.navigation2.Destination
import app.navigation2.NamedDestination
import app.navigation2.TabDestination
import app.navigation2.UpDestination
import dk.q8.mobileapp.R
import legal.LegalStuffItem
import message.ErrorMessage
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import usecase.UnitFlowUseCase
import usecase.UrlSource
import usecase.invokeIn

/**
 * The settings sheet and the legal page: the signed-in user, the settings pages, the legal links
 * and log-out, which ends on the account tab.
 */
class LegalViewModel(
    currentUserUseCase: CurrentUserUseCase,
    private val navigator: NavigateUseCaseBase,
    private val openUrlUseCase: UnitFlowUseCase,
    private val logOutUseCase: ParameterizedUseCase,
) : ViewModel() {
    /**
     * Null until the observer delivers, and null for a guest.
     */
    val currentUser = mutableStateOf<CurrentUser?>(null)
    /**
     * Holds one terms entry. Its label and URL are resource texts, resolved only when they are
     * used.
     */
    val legalLinks = mutableStateOf(
        listOf(
            LegalStuffItem(
                label = ErrorMessage.ResourceText(R.string.wash_details_button_terms_and_conditions),
                url = ErrorMessage.ResourceText(R.string.legal_stuff_button_wash_terms_and_conditions_link_url),
            )
        )
    )

    init {
        // A failure while observing is only logged, and currentUser keeps its last value.
        currentUserUseCase.invoke(this) {
            onSuccess = { currentUser.value = it }
            onError(UserObserveFailureLogger)
        }
    }

    /**
     * Every navigation below goes through this helper in viewModelScope.
     */
    private fun navigate(destination: Destination) = navigator.invokeIn(viewModelScope, destination)

    fun navigateToPersonalInfo() = navigate(BottomSheetDestination.PersonalInfoDestination)

    /**
     * Payments is a named destination, while the other settings pages open as bottom sheet
     * destinations.
     */
    fun navigateToPaymentMethods() = navigate(NamedDestination.PaymentsDestination)

    fun navigateToMarketingConsent() = navigate(BottomSheetDestination.MarketingConsentDestination)

    fun navigateToLegalStuff() = navigate(BottomSheetDestination.LegalStuffDestination)

    fun navigateBack() = navigate(UpDestination)

    fun logOut() {
        // The account tab is passed as the log-out use case's parameter, and LogoutRequestBuilder
        // sets up its callbacks.
        logOutUseCase.launchAsync(viewModelScope, TabDestination.AccountTab, LogoutRequestBuilder)
    }

    fun openLink(url: ErrorMessage) {
        // A global source carries only the URL text.
        openUrlUseCase.invokeIn(viewModelScope, UrlSource.GlobalSource(url))
    }

    fun openLicences(context: Context) {
        // The licences link is passed as a local source together with the caller's Context.
        openUrlUseCase.invokeIn(viewModelScope, UrlSource.LocalSource(ErrorMessage.ResourceText(R.string.legal_stuff_licences_link_url), context))
    }
}
