/*
 * Koin definition that constructs a StateStore without resolving any dependencies.
 */
package app.di.fueling

import viewstate.StateStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FuelingStateDefinition: Scope.(ParametersHolder) -> StateStore = {
    StateStore()
}
