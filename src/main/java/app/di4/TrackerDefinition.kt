package app.di4

import app.nortatra.NortaTraStoreHolder
import di.Scope
import params.ParametersHolder

/**
 * Creates a holder with no dependencies; scope and parameters unused.
 */
val TrackerDefinition: (Scope, ParametersHolder) -> NortaTraStoreHolder =
    { _, _ ->
        NortaTraStoreHolder()
    }
