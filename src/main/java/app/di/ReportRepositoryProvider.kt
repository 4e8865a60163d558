/*
 * Builds a PhoneAuthRepositoryFirebaseImpl from the sign-up API, auth service and current-user
 * store that Koin resolves, passed in that constructor order.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import auth.AuthApiService
import app.auth2.PhoneSignUpApi
import phoneauth.CurrentUserStore
import phoneauth.PhoneAuthRepositoryFirebaseImpl

/** Provider which returns a [PhoneAuthRepositoryFirebaseImpl]. */
object ReportRepositoryProvider : (Scope, ParametersHolder) -> Any? {
    /**
     * The return type is narrowed to non-null Any, which still satisfies the (Scope,
     * ParametersHolder) -> Any? function type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return PhoneAuthRepositoryFirebaseImpl(
            scope.get<PhoneSignUpApi>(),
            scope.get<AuthApiService>(),
            scope.get<CurrentUserStore>()
        )
    }
}
