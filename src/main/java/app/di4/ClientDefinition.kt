/*
 * Koin definition that builds a SessionStoreImpl around a client resolved from scope.
 */
package app.di4

import apiclient.SessionStoreImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * The client's type is inferred from the constructor parameter.
 */
val ClientDefinition: (Scope, ParametersHolder) -> SessionStoreImpl =
    { scope, _ ->
        SessionStoreImpl(client = scope.get())
    }
