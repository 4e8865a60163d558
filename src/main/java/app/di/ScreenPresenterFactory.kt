package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.account.DeletedUserHolder
import app.account.usecase.DeleteAccountUseCaseImpl
import app.intent.IntentHolder
import app.navigation.usecase.NavigationRepository
import app.prefs.JsonPreferences
import app.session.SessionHolder
import phoneauth.UserRepository

/** Factory which creates a [DeleteAccountUseCaseImpl]. */
object ScreenPresenterFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        val repo = scope.get<UserRepository>()
        val preferences = scope.get<JsonPreferences>()
        val navigationRepo = scope.get<NavigationRepository>()
        val sessionHolder = scope.get<SessionHolder>()
        val intentHolder = scope.get<IntentHolder>()
        val deletedUserHolder = scope.get<DeletedUserHolder>()
        // Arguments follow constructor order, not resolution order, so sessionHolder comes before
        // navigationRepo. Their types differ, so the compiler catches a swap.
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
