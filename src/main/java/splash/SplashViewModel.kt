/*
 * Drives app startup by running the migration source's data collection, then navigating to
 * whichever destination the start-screen options pick. Navigation is started through invokeIn with
 * the view model's scope.
 */
package splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import migration.MigrationSource
import app.navigation.usecase.NavigateUseCaseBase
import usecase.invokeIn

internal class SplashViewModel(
    private val navigator: NavigateUseCaseBase,
    private val startScreenOptions: StartScreenOptions,
    private val migrationUseCase: MigrationSource,
) : ViewModel() {

    suspend fun start() {
        // Runs before the start screen is resolved, so the migration policy is consulted only
        // after this step.
        migrationUseCase.collectData()
        navigator.invokeIn(
            scope = viewModelScope,
            params = startScreenOptions.resolveStartScreen()
        )
    }

}
