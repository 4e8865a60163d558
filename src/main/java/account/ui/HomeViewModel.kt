/*
 * Backs the home screen by tracking the current user, filling the feature registry and turning
 * user actions into navigation or URL-opening use cases. Construction starts user observation and
 * registers the features of every section, so both are in place before the screen reads them.
 * Actions launch in viewModelScope and are cancelled when the ViewModel is cleared.
 */
package account.ui

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.usecase.CurrentUserUseCase
import app.events.EventSink
import app.login2.AuthRoute
import app.navigation.usecase.NavigateUseCaseBase
import app.navigation2.Destination
import app.navigation2.NamedDestination
import dk.q8.mobileapp.R
import logging.AppLogger
import message.ErrorMessage
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import uistate.UiState
import usecase.UnitFlowUseCase
import usecase.UrlSource

class HomeViewModel(
	val navigateToDestinationUc: NavigateUseCaseBase,
	observeCurrentUserUc: CurrentUserUseCase,
	val openExternalUrlUc: UnitFlowUseCase,
	val analytics: EventSink,
	val resources: Resources,
	val featureRegistry: HomeFeatureRegistry,
	val featureSource: HomeFeatureSource
) : ViewModel() {
	val pendingDestination: MutableState<Destination?> = mutableStateOf(null)

	/**
	 * Idle until the current user is first observed; then Loaded, with null for a guest.
	 */
	val userStream: MutableState<UiState<CurrentUser?>> = mutableStateOf(UiState.IdleState())

	init {
		observeCurrentUserUc.invoke(this, HomeSectionConfigurator(this))

		// Features are registered in source order, and the registry re-sorts them by sort key. A
		// feature listed by two sections is added once, and the second attempt is logged as a
		// warning.
		for (section in featureSource.screenFeatures) {
			for (f in section.features()) {
				AppLogger.info("Will register HomeScreenFeature: %s", f)
				featureRegistry.registerFeature(f)
			}
		}
	}

	fun logIn() = navigate(AuthRoute.LogInRoute)

	fun signUp() = navigate(AuthRoute.SignUpRoute)

	fun navigateToVelmetro() = navigate(NamedDestination.VelmetroDestination)

	fun navigateToWash() = navigate(NamedDestination.WashDestination)

	fun navigateToMobility() = navigate(NamedDestination.MobilityDestination)

	/**
	 * Trailer rental is a web page; a failure to open it is only logged.
	 */
	fun navigateToTrailerRental() {
		val url = ErrorMessage.ResourceText(R.string.home_trailer_rental_url)
		// The same ResourceText is both the URL to open and the text the error handler resolves,
		// so a failure log names the exact URL that was requested.
		openExternalUrlUc.launchAsync(viewModelScope, UrlSource.GlobalSource(url), ExternalUrlConfigurator(url, this))
	}

	private fun navigate(destination: Destination) {
		navigateToDestinationUc.launchAsync(viewModelScope, destination)
	}
}
