/*
 * Koin definition that exposes NavigateToDestinationUseCaseImpl under the NavigateUseCaseBase
 * type, with its navigator resolved from scope.
 */
package app.di4

import app.navigation.usecase.NavigateToDestinationUseCaseImpl
import app.navigation.usecase.NavigateUseCaseBase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * The navigator's type is inferred from the constructor parameter.
 */
val FactoryDefinitionA: (Scope, ParametersHolder) -> NavigateUseCaseBase =
    { scope, _ ->
        NavigateToDestinationUseCaseImpl(
            navigator = scope.get(),
        )
    }
