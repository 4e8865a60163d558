/*
 * Creates a GetMarketingConsentsUseCaseImpl around the AccountRepository that Koin resolves from
 * the scope; the explicit type argument on get selects the definition, and params goes unused.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.account.usecase.GetMarketingConsentsUseCaseImpl
import phoneauth.AccountRepository

/** Factory which creates a [GetMarketingConsentsUseCaseImpl]. */
object ExportPresenterFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        return GetMarketingConsentsUseCaseImpl(
            scope.get<AccountRepository>()
        )
    }
}
