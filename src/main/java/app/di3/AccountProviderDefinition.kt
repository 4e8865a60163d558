/*
 * Builds an ItemsProvider around a LazyAccountProvider, so the ActiveWashesHomeScreenFeature
 * lookup waits until that function is invoked.
 */
package app.di3

import app.home.wash.ItemsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountProviderDefinition: Function2<Scope, ParametersHolder, ItemsProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ItemsProvider =
        ItemsProvider(LazyAccountProvider(p1))
}
