package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.account.usecase.CurrentUserUseCaseImpl
import phoneauth.AccountRepository

/** Factory which creates a [CurrentUserUseCaseImpl]. */
object ThemePresenterFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // This AccountRepository is the single registered in useCaseModule.
        return CurrentUserUseCaseImpl(
            scope.get<AccountRepository>()
        )
    }
}
