package app.di4

import app.navigation.NavigationRepositoryImpl
import di.Scope
import params.ParametersHolder

/**
 * Built with no arguments; the scope is never consulted.
 */
val NetworkDefinition: (Scope, ParametersHolder) -> NavigationRepositoryImpl =
    { _, _ ->
        NavigationRepositoryImpl()
    }
