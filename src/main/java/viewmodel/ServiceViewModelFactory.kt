package viewmodel

import app.navigation.usecase.NavigateUseCaseBase
import arguments.InjectionArguments
import injection.InjectionScope
import migration.MigrationSource
import splash.SplashViewModel
import splash.StartScreenOptions

/**
 * Creates a new SplashViewModel on every call; the injection arguments are ignored and each
 * dependency is resolved unqualified.
 */
val ServiceViewModelFactory = { scope: InjectionScope, _: InjectionArguments ->
    SplashViewModel(
        navigateUseCase = scope.resolve(null, NavigateUseCaseBase::class, null),
        startScreenOptions = scope.resolve(null, StartScreenOptions::class, null),
        migrationSource = scope.resolve(null, MigrationSource::class, null)
    )
}
