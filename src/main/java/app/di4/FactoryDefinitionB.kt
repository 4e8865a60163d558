package app.di4

import app.navigation.usecase.HomeNavigationUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Needs only a repository from scope; parameters are ignored.
 */
val FactoryDefinitionB: (Scope, ParametersHolder) -> HomeNavigationUseCase =
    { scope, _ ->
        HomeNavigationUseCase(
            repository = scope.get(),
        )
    }
