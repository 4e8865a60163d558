/*
 * Koin factory that builds HistoryRepositoryImpl over the API service resolved from the scope.
 */
package app.di5

import app.history.HistoryRepositoryImpl
import org.koin.core.parameter.ParametersHolder

internal object RepositoryFactory : (org.koin.core.scope.Scope, ParametersHolder) -> HistoryRepositoryImpl {
    /**
     * KoinModules binds this as single, so the repository is built once and shared.
     */
    override fun invoke(p1: org.koin.core.scope.Scope, p2: ParametersHolder): HistoryRepositoryImpl =
        HistoryRepositoryImpl(
            api = p1.get()
        )
}
