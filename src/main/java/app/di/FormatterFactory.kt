/*
 * Creates an UpdateUserDataUseCaseImpl around the AccountRepository that Koin resolves from the
 * scope; the explicit type argument on get selects the definition, and params is ignored.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.account.usecase.UpdateUserDataUseCaseImpl
import phoneauth.AccountRepository

/** Factory which creates an [UpdateUserDataUseCaseImpl]. */
object FormatterFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        return UpdateUserDataUseCaseImpl(
            scope.get<AccountRepository>()
        )
    }
}
