package app.di

import app.account.usecase.LogOutUseCaseImpl
import app.logging.Logger
import app.navigation.usecase.NavigationRepository
import app.prefs.JsonPreferences
import app.rating.RatePromptUseCase
import phoneauth.SessionStore
import phoneauth.UserRepository

/** Factory which creates a [LogOutUseCaseImpl]. */
object ReportPresenterFactory : (jp.d_2, gp.a_2) -> Any? {
    override fun invoke(scope: jp.d_2, params: gp.a_2): Any? {
        // All six dependencies are resolved when the use case is built. They are distinct types,
        // so a misordered argument fails to compile.
        return LogOutUseCaseImpl(
            scope.a(null, UserRepository::class, null) as UserRepository,
            scope.a(null, SessionStore::class, null) as SessionStore,
            scope.a(null, JsonPreferences::class, null) as JsonPreferences,
            scope.a(null, NavigationRepository::class, null) as NavigationRepository,
            scope.a(null, Logger::class, null) as Logger,
            scope.a(null, RatePromptUseCase::class, null) as RatePromptUseCase
        )
    }
}
