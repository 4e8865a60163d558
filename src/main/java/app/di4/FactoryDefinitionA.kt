package app.di4

import app.navigation.usecase.NavigateToDestinationUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * The repository is resolved from scope by its parameter type.
 */
val FactoryDefinitionA: (Scope, ParametersHolder) -> NavigateToDestinationUseCase =
    { scope, _ ->
        NavigateToDestinationUseCase(
            repository = scope.get(),
        )
    }
