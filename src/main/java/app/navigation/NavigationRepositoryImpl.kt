package app.navigation

import app.navigation2.Destination
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import timber.log.Timber

class NavigationRepositoryImpl : NavigationRepository {
    private val _destinations: MutableSharedFlow<Destination> = MutableSharedFlow()
    override val destinations: SharedFlow<Destination> = _destinations

    override suspend fun navigateToDestination(destination: Destination) {
        // A Timber tag lasts for one log call only, so it is set again before each call.
        Timber.tag("Routing")
        Timber.i("Will request navigate to: %s", destination)
        // A missing second log line means emit suspended or threw. A request made before the nav
        // host collects (the splash's, at start) waits for it rather than being dropped.
        _destinations.subscriptionCount.first { it > 0 }
        _destinations.emit(destination)
        Timber.tag("Routing")
        Timber.i("Did request navigate to: %s", destination)
    }
}
