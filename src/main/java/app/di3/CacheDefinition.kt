package app.di3

import syderel.WashRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CacheDefinition :
    Function2<Scope, ParametersHolder, WashRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): WashRepositoryImpl {
        // Exposed as WashService, not WashRepositoryImpl, so lookups by the concrete type fail.
        return WashRepositoryImpl(
            service = p1.get(),
            sharedPreferences = p1.get()
        )
    }
}
