/*
 * Performs a navigation request by passing the given Destination straight to
 * NavigationRepository.navigateToDestination, returning nothing.
 */
package app.navigation.usecase

import app.navigation2.Destination
import app.navigation.NavigationRepository

class NavigateToDestinationUseCaseImpl(private val navigator: NavigationRepository): NavigateUseCaseBase() {
    override suspend fun execute(destination: Destination) {
        navigator.navigateToDestination(destination)
    }
}
