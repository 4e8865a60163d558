/*
 * Koin definition assembling SplashViewModel from three dependencies resolved in the given scope.
 */
package viewmodel

import app.navigation.usecase.NavigateUseCaseBase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import migration.MigrationSource
import splash.SplashViewModel
import splash.StartScreenOptions

/**
 * Injected parameters are ignored; scope.get throws if any dependency has no registration.
 */
internal val ServiceViewModelFactory = { scope: Scope, _: ParametersHolder ->
    SplashViewModel(
        navigator = scope.get(NavigateUseCaseBase::class),
        startScreenOptions = scope.get(StartScreenOptions::class),
        migrationUseCase = scope.get(MigrationSource::class)
    )
}
