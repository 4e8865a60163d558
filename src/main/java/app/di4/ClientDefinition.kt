package app.di4

import apiclient.SessionStoreImpl
import di.Scope
import params.ParametersHolder

/**
 * The client comes from scope.get(); passed parameters are ignored.
 */
val ClientDefinition: (Scope, ParametersHolder) -> SessionStoreImpl =
    { scope, _ ->
        SessionStoreImpl(client = scope.get())
    }
