package app.di4

import app.navigation.usecase.HomeNavigationUseCase
import di.Scope
import params.ParametersHolder

/**
 * Needs only a repository from scope; parameters are ignored.
 */
val FactoryDefinitionB: (Scope, ParametersHolder) -> HomeNavigationUseCase =
    { scope, _ ->
        HomeNavigationUseCase(
            repository = scope.get(),
        )
    }
