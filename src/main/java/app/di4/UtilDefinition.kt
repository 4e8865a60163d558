/*
 * Koin definition that creates a FirebaseAuthenticationImpl with no constructor arguments.
 */
package app.di4

import org.koin.core.scope.Scope
import firebase.FirebaseAuthenticationImpl
import org.koin.core.parameter.ParametersHolder

/**
 * Neither the scope nor the parameters are used.
 */
val UtilDefinition: (Scope, ParametersHolder) -> FirebaseAuthenticationImpl =
    { _, _ ->
        FirebaseAuthenticationImpl(
        )
    }
