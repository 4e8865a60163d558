package app.velmetro.presentation

import androidx.lifecycle.viewModelScope
import app.logging.AppLogger

/**
 * The load runs in viewModelScope, so clearing the view model cancels it.
 */
internal val VelmetroViewModel.fetchLatestVelmetroSession: () -> Unit
    get() = {
        AppLogger.debug("fetchLatestVelmetroSession(): called")
        fuelPumpRepository.load(viewModelScope, onLatestVelmetroSessionLoaded)
    }
