/*
 * Exposes a view-model action that logs the call, then launches the latest-session use case in the
 * view-model scope with restoreExistingSession as its success handler.
 */
package app.velmetro.presentation

import androidx.lifecycle.viewModelScope
import logging.AppLogger

internal val VelmetroViewModel.fetchLatestVelmetroSession: () -> Unit
    get() = {
        AppLogger.debug("fetchLatestVelmetroSession(): called")
        latestSessionUseCase.launchWithConfig(viewModelScope) { onSuccess = restoreExistingSession }
    }
