/*
 * Creates a DeleteAccountUseCaseImpl from six dependencies fetched one by one with scope.a and
 * cast to their requested classes.
 */
package app.di

import app.account.DeletedUserHolder
import app.account.usecase.DeleteAccountUseCaseImpl
import app.intent.IntentHolder
import app.navigation.usecase.NavigationRepository
import app.prefs.JsonPreferences
import app.session.SessionHolder
import phoneauth.UserRepository

/** Factory which creates a [DeleteAccountUseCaseImpl]. */
object ScreenPresenterFactory : (jp.d_2, gp.a_2) -> Any? {
    override fun invoke(scope: jp.d_2, params: gp.a_2): Any? {
        // Each value is cast right after its fetch, so a wrong type fails here with
        // ClassCastException before the use case is built.
        val repo = scope.a(null, UserRepository::class, null) as UserRepository
        val preferences = scope.a(null, JsonPreferences::class, null) as JsonPreferences
        val navigationRepo = scope.a(null, NavigationRepository::class, null) as NavigationRepository
        val sessionHolder = scope.a(null, SessionHolder::class, null) as SessionHolder
        val intentHolder = scope.a(null, IntentHolder::class, null) as IntentHolder
        val deletedUserHolder = scope.a(null, DeletedUserHolder::class, null) as DeletedUserHolder
        // The constructor order differs from the fetch order: sessionHolder comes before
        // navigationRepo, so any reordering must follow the DeleteAccountUseCaseImpl signature
        // rather than the lines above.
        return DeleteAccountUseCaseImpl(
            repo,
            preferences,
            sessionHolder,
            navigationRepo,
            intentHolder,
            deletedUserHolder,
        )
    }
}
