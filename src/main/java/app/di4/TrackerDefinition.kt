/*
 * Koin definition that creates a NortaTraStoreHolder with no dependencies.
 */
package app.di4

import app.nortatra.NortaTraStoreHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Being internal, it is visible only within its Kotlin module.
 */
internal val TrackerDefinition: (Scope, ParametersHolder) -> NortaTraStoreHolder =
    { _, _ ->
        NortaTraStoreHolder()
    }
