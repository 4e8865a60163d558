/*
 * Creates a LocalStore with null as its sole constructor argument, taking nothing from the scope.
 */
package app.di3

import app.wash.store.LocalStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocalStoreDefinition : Function2<Scope, ParametersHolder, LocalStore> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LocalStore =
        LocalStore(null)
}
