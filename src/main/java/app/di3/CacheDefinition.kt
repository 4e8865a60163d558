/*
 * Assembles WashRepositoryImpl from an api and a store, each resolved from the Koin scope by its
 * parameter's type.
 */
package app.di3

import syderel.WashRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CacheDefinition :
    Function2<Scope, ParametersHolder, WashRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): WashRepositoryImpl {
        return WashRepositoryImpl(
            api = p1.get(),
            store = p1.get()
        )
    }
}
