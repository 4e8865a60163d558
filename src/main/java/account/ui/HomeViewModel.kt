package account.ui

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.account.usecase.CurrentUserUseCase
import app.events.EventSink
import app.navigation.usecase.NavigateUseCaseBase
import app.navigation2.Destination
import logging.AppLogger
import usecase.UnitFlowUseCase

internal class HomeViewModel(
	val navigateToDestinationUc: NavigateUseCaseBase,
	observeCurrentUserUc: CurrentUserUseCase,
	val openExternalUrlUc: UnitFlowUseCase,
	val analytics: EventSink,
	val resources: Resources,
	val featureRegistry: HomeFeatureRegistry,
	val featureSource: HomeFeatureSource
) : ViewModel() {
	/**
	 * Null means no navigation is pending.
	 */
	val pendingDestination: MutableState<Destination?> = mutableStateOf(null)

	init {
		// Observation of the current user begins as soon as the viewmodel is constructed.
		observeCurrentUserUc.provide(this, HomeSectionConfigurator(this))

		// Registers every feature of every section in source order; the registry logs and skips
		// duplicates.
		for (section in featureSource.screenFeatures) {
			for (f in section.features) {
				AppLogger.info("Will register HomeScreenFeature: %s", f)
				featureRegistry.registerFeature(f)
			}
		}
	}
}
