/*
 * Creates a StoreAdapter from one dependency resolved by type from the given Koin scope.
 */
package app.di3

import app.wash.store.StoreAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdapterFactoryDefinition: Function2<Scope, ParametersHolder, StoreAdapter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StoreAdapter =
        StoreAdapter(p1.get())
}
