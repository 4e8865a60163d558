package app.navigation

import app.navigation2.Destination
import kotlinx.coroutines.flow.SharedFlow

/**
 * Carries navigation requests from anywhere in the app to the nav host, which collects destinations.
 */
interface NavigationRepository {
    val destinations: SharedFlow<Destination>

    suspend fun navigateToDestination(destination: Destination)
}
