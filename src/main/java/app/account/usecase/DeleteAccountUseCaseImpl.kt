/*
 * Deletes the current account in a fixed order. It loads the stored user, deletes it remotely,
 * logs out through firebaseAuth, clears preferences except NeverExclude, opens the membership link
 * for some users and then navigates to the account tab. A non-404 deletion failure or any logout
 * failure is rethrown, which stops every later step.
 */
package app.account.usecase

import app.navigation.NavigationRepository
import app.navigation2.TabDestination
import app.prefs.JsonPreferences
import app.prefs.NeverExclude
import dk.q8.mobileapp.R
import message.ErrorMessage
import migration.MigrationSource
import phoneauth.AccountRepository
import phoneauth.CurrentUserStorage
import retrofit2.HttpException
import timber.log.Timber
import usecase.UnitFlowUseCase
import usecase.UrlSource

class DeleteAccountUseCaseImpl(
    private val remoteUserRepository: AccountRepository,
    private val userRepository: CurrentUserStorage,
    private val analytics: JsonPreferences,
    private val navigator: NavigationRepository,
    private val openUrlUseCase: UnitFlowUseCase,
    private val firebaseAuth: MigrationSource
) : UnitUseCase() {

    override suspend fun execute(input: Unit) = build()

    suspend fun build() {
        // Throws IllegalStateException before any remote call when no user is stored.
        val user = userRepository.load() ?: error("User not found!")
        try {
            remoteUserRepository.deleteUser()
        } catch (e: HttpException) {
            // A 404 counts as already deleted, so the flow goes on to logout.
            if (e.code() == 404) {
                Timber.i("Did call delete user but got 404 - ignoring")
            } else {
                Timber.e(e, "Did call delete user but got non-404 response!")
                throw e
            }
        }
        try {
            firebaseAuth.logOutFirebase()
        } catch (e: Throwable) {
            Timber.e(e, "Failed to delete firebase user!")
            throw e
        }

        analytics.removeAllExcept(NeverExclude)
        // Only users whose isOkMember is true get the membership removal link opened.
        if (user.isOkMember()) {
            openUrlUseCase(UrlSource.GlobalSource(ErrorMessage.ResourceText(R.string.edit_profile_remove_membership_link_url)))
        }
        navigator.navigateToDestination(TabDestination.AccountTab)
    }
}
