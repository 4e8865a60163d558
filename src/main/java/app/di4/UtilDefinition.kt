package app.di4

import di.Scope
import firebase.FirebaseAuthenticationImpl
import params.ParametersHolder

/**
 * Takes no dependencies; scope and parameters are both ignored.
 */
val UtilDefinition: (Scope, ParametersHolder) -> FirebaseAuthenticationImpl =
    { _, _ ->
        FirebaseAuthenticationImpl(
        )
    }
