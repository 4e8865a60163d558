/*
 * Creates an UpdateMarketingConsentsUseCaseImpl around the AccountRepository that Koin resolves
 * from the scope; the explicit type argument selects the definition, and params goes unused.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.account.usecase.UpdateMarketingConsentsUseCaseImpl
import phoneauth.AccountRepository

/** Factory which creates an [UpdateMarketingConsentsUseCaseImpl]. */
object ShareActionFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        return UpdateMarketingConsentsUseCaseImpl(
            scope.get<AccountRepository>()
        )
    }
}
