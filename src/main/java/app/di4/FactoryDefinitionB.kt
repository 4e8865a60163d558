/*
 * Koin definition that exposes HomeNavigationUseCase under the DestinationUseCaseBase type, with
 * its navigator resolved from scope.
 */
package app.di4

import app.navigation.usecase.DestinationUseCaseBase
import app.navigation.usecase.HomeNavigationUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * The navigator's type is inferred from the constructor parameter.
 */
val FactoryDefinitionB: (Scope, ParametersHolder) -> DestinationUseCaseBase =
    { scope, _ ->
        HomeNavigationUseCase(
            navigator = scope.get(),
        )
    }
