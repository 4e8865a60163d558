package app.navigation

import app.navigation2.Destination
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import timber.log.Timber

class NavigationRepositoryImpl : NavigationRepository {
    private val _destinations: MutableSharedFlow<Destination> = MutableSharedFlow()
    override val destinations: SharedFlow<Destination> = _destinations

    override suspend fun navigateToDestination(destination: Destination) {
        // A Timber tag lasts for one log call only, so it is set again before each call.
        Timber.tag("Routing")
        Timber.i("Will request navigate to: %s", destination)
        // A missing second log line means emit suspended or threw.
        _destinations.emit(destination)
        Timber.tag("Routing")
        Timber.i("Did request navigate to: %s", destination)
    }
}
