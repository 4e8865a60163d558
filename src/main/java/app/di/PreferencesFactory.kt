package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.login.usecase.RestoreUserUseCaseImpl
import phoneauth.PhoneAuthRepository

/** Factory which creates a [RestoreUserUseCaseImpl]. */
object PreferencesFactory : (Scope, ParametersHolder) -> Any? {
    /**
     * The return type is narrowed to the concrete class, but callers of the function type still
     * see Any?.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RestoreUserUseCaseImpl {
        return RestoreUserUseCaseImpl(
            scope.get<PhoneAuthRepository>()
        )
    }
}
