package app.account.usecase

import app.navigation2.TabDestination
import app.prefs.JsonPreferences
import app.prefs.NeverExclude
import auth.LegacyFirebaseAuth
import dk.q8.mobileapp.R
import navigation.NavigationRepository
import phoneauth.AbstractUserRepository
import phoneauth.AccountRepository
import retrofit.ApiException
import text.UiText
import usecase.OpenUrlUseCase
import usecase.OpenUrlUseCaseInput
import vy.a_2

class DeleteAccountUseCaseImpl(
    private val remoteUserRepository: AccountRepository,
    private val userRepository: AbstractUserRepository,
    private val analytics: JsonPreferences,
    private val navigator: NavigationRepository,
    private val openUrlUseCase: OpenUrlUseCase,
    private val firebaseAuth: LegacyFirebaseAuth
) : UnitUseCase() {

    override suspend fun execute(input: Unit) = build()

    suspend fun build() {
        // Fails before any remote call if no local user exists. The loaded user is reused later
        // for the membership check.
        val user = userRepository.load() ?: error("User not found!")
        try {
            remoteUserRepository.deleteAccount()
        } catch (e: ApiException) {
            // A 404 is logged and the flow continues. Any other ApiException is rethrown, so the
            // later steps never run.
            if (e.code == 404) {
                a_2.a.m("Did call delete user but got 404 - ignoring")
            } else {
                a_2.a.e(e, "Did call delete user but got non-404 response!")
                throw e
            }
        }
        try {
            firebaseAuth.logOutFirebase()
        } catch (e: Throwable) {
            a_2.a.e(e, "Failed to delete firebase user!")
            throw e
        }

        analytics.setExclusion(NeverExclude)
        // Checks the user loaded before deletion, not a fresh copy.
        if (user.isOkMember()) {
            openUrlUseCase(OpenUrlUseCaseInput.Url(UiText.Resource(R.string.edit_profile_remove_membership_link_url)))
        }
        navigator.navigate(TabDestination.AccountTab)
    }
}
