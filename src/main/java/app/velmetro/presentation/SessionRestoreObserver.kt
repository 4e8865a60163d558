/*
 * Handles the session returned by the latest-session lookup. An active session is resumed: the
 * recovery event is dispatched, the session is stored, the in-progress route opens and the
 * transaction is observed. Any other result falls back to location-permission observation.
 */
package app.velmetro.presentation

import androidx.lifecycle.viewModelScope
import app.events.CheckoutEvent
import app.velmetro.VelmetroSession
import logging.AppLogger
import uistate.UiState

internal val VelmetroViewModel.restoreExistingSession: ((VelmetroSession?) -> Unit)
    get() = { session ->
        sessionRestoreState.value = UiState.Loaded(Unit)
        if (session != null && !session.status.isIgnorableState) {
            eventBus.dispatch(CheckoutEvent.SessionRecoveredEvent)
            AppLogger.info("Restoring session: %s", session)
            fuelTransactionState.value = UiState.Loaded(session)
            navigator.launchAsync(viewModelScope, FuelSetupRoute.VelmetroInProgressRoute)
            observeTransaction(session)
        } else {
            AppLogger.debug("onSessionRestore(): session is null or in an ignorable state (%s).", session?.status)
            AppLogger.debug("observeLocationPermission(): called")
            stationFlow.invoke(this, observeLocationPermission)
        }
    }
