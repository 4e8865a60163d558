/*
 * Koin definition that creates a NavigationRepositoryImpl with no constructor arguments.
 */
package app.di4

import app.navigation.NavigationRepositoryImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * The scope and the parameters are both unused.
 */
val NetworkDefinition: (Scope, ParametersHolder) -> NavigationRepositoryImpl =
    { _, _ ->
        NavigationRepositoryImpl()
    }
