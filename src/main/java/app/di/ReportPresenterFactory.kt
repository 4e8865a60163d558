/*
 * Creates a LogOutUseCaseImpl from six dependencies that Koin resolves from the scope, each
 * requested by an explicit type argument.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.account.usecase.LogOutUseCaseImpl
import app.events.EventSink
import app.logout.TextNormalizer
import app.navigation.NavigationRepository
import app.prefs.JsonPreferences
import fcm.TokenHolder
import phoneauth.AccountRepository

/** Factory which creates a [LogOutUseCaseImpl]. */
object ReportPresenterFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // Arguments are positional, so this order (account repository, preferences, token holder,
        // navigation, event sink, normalizer) must match the LogOutUseCaseImpl constructor; a type
        // with no definition makes scope.get throw.
        return LogOutUseCaseImpl(
            scope.get<AccountRepository>(),
            scope.get<JsonPreferences>(),
            scope.get<TokenHolder>(),
            scope.get<NavigationRepository>(),
            scope.get<EventSink>(),
            scope.get<TextNormalizer>()
        )
    }
}
