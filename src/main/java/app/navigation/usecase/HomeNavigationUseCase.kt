package app.navigation.usecase

import app.navigation2.Destination
import kotlinx.coroutines.flow.Flow
import navigation.NavigationRepository

class HomeNavigationUseCase(private val navigator: NavigationRepository): DestinationUseCaseBase() {
    /**
     * The argument is Unit. The repository's flow is returned unchanged and may emit null.
     */
    override suspend fun createFlow(arg: Unit): Flow<Destination?> = navigator.navigateHome()
}
