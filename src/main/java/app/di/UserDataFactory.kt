package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.account.usecase.GetUserDataUseCaseImpl
import phoneauth.UserRepository

/** Factory which creates a [GetUserDataUseCaseImpl]. */
object UserDataFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // Each call builds a new use case over the resolved UserRepository.
        return GetUserDataUseCaseImpl(
            scope.get<UserRepository>()
        )
    }
}
