package app.navigation.usecase

import app.navigation2.Destination
import kotlinx.coroutines.flow.Flow
import app.navigation.NavigationRepository

class HomeNavigationUseCase(private val navigator: NavigationRepository): DestinationUseCaseBase() {
    /**
     * The argument is Unit. The repository's flow of navigation requests is returned unchanged.
     */
    override suspend fun createFlow(arg: Unit): Flow<Destination> = navigator.destinations
}
