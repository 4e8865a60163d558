package app.di

import app.prefs.JsonPreferences
import phoneauth.CurrentUserStorageImpl

/** Provider which returns a [CurrentUserStorageImpl]. */
object HistoryRepositoryProvider : (jp.d_2, gp.a_2) -> Any? {
    override fun invoke(scope: jp.d_2, params: gp.a_2): Any? {
        // Wraps whatever JsonPreferences the scope resolves when this is created.
        return CurrentUserStorageImpl(scope.a(null, JsonPreferences::class, null) as JsonPreferences)
    }
}
