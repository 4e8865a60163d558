/*
 * Constructs the ActiveWashesHomeScreenFeature from four scope lookups; AppModules keeps it as a
 * single, and LazyAccountProvider fetches that same instance on demand.
 */
package app.di3

import app.home.wash.ActiveWashesHomeScreenFeature
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountServiceDefinition :
    Function2<Scope, ParametersHolder, ActiveWashesHomeScreenFeature> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ActiveWashesHomeScreenFeature {
        return ActiveWashesHomeScreenFeature(
            scope = p1.get(),
            washRepository = p1.get(),
            navigator = p1.get(),
            updateFlow = p1.get()
        )
    }
}
