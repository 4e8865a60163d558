package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.api.account.AccountApi
import phoneauth.AccountRepositoryImpl

/** Provider which returns an [AccountRepositoryImpl]. */
object AccountRepositoryProvider : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // Depends on the AccountApi single registered in useCaseModule.
        return AccountRepositoryImpl(scope.get<AccountApi>())
    }
}
