/*
 * Creates a CurrentUserStorageImpl backed by the JsonPreferences that Koin resolves from the
 * scope; each call to invoke constructs a new instance and ignores params.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.prefs.JsonPreferences
import phoneauth.CurrentUserStorageImpl

/** Provider which returns a [CurrentUserStorageImpl]. */
object HistoryRepositoryProvider : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        return CurrentUserStorageImpl(scope.get<JsonPreferences>())
    }
}
