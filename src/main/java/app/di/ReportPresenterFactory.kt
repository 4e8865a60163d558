package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.account.usecase.LogOutUseCaseImpl
import app.logging.Logger
import app.navigation.usecase.NavigationRepository
import app.prefs.JsonPreferences
import app.rating.RatePromptUseCase
import phoneauth.SessionStore
import phoneauth.UserRepository

/** Factory which creates a [LogOutUseCaseImpl]. */
object ReportPresenterFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // All six dependencies are resolved when the use case is built. They are distinct types,
        // so a misordered argument fails to compile.
        return LogOutUseCaseImpl(
            scope.get<UserRepository>(),
            scope.get<SessionStore>(),
            scope.get<JsonPreferences>(),
            scope.get<NavigationRepository>(),
            scope.get<Logger>(),
            scope.get<RatePromptUseCase>()
        )
    }
}
