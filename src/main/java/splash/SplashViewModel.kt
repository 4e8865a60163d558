package splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import migration.MigrationSource
import navigator.NavigateUseCase

internal class SplashViewModel(
    private val navigator: NavigateUseCase,
    private val startScreenOptions: StartScreenOptions,
    private val migrationUseCase: MigrationSource,
) : ViewModel() {

    suspend fun start() {
        // Suspends until collectData returns, so navigation only follows its completion; a throw
        // here skips navigation.
        migrationUseCase.collectData()
        navigator.invokeIn(
            scope = viewModelScope,
            parameter = startScreenOptions.resolveStartScreen()
        )
    }

}
