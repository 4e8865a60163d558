/*
 * Reacts to each emitted current user, but only when its account id differs from the stored user's
 * or the view model is still at its entry point. It publishes the user, then routes: no user leads
 * to onboarding, a pending confirmation leads to the re-entry route, and any signed-in user then
 * triggers a fetch of the latest session.
 */
package app.velmetro.presentation

import androidx.lifecycle.viewModelScope
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import timber.log.Timber

class CurrentUserObserver(private val viewModel: VelmetroViewModel) :
    (CurrentUser?) -> Unit {

    override fun invoke(user: CurrentUser?) {
        val prevUser = viewModel.currentUser
        // Example: re-emitting the same account after entry is ignored, and so is null after null,
        // since both ids are null.
        if (prevUser?.accountId != user?.accountId || viewModel.atEntryPoint) {
            Timber.d(
                "observeCurrentUserUc() onNext: user present - %s %s %s",
                *arrayOf(
                    user != null,
                    user?.firstName,
                    viewModel.currentUser?.firstName
                )
            )
            // Cleared first, so later emissions for the same account are skipped.
            viewModel.atEntryPoint = false

            val currentUser = user
            viewModel.currentUserState.value = currentUser

            val navigator = viewModel.navigator

            if (currentUser == null) {
                Timber.d("observeCurrentUserUc() onNext: will navigate to Onboarding.")
                navigator.launchAsync(
                    viewModel.viewModelScope,
                    FuelSetupRoute.OnboardingRoute
                )
                // Skips the confirmation check and the session fetch when there is no user.
                return
            }

            if (viewModel.confirmationPending) {
                // Cleared before navigating, so one pending confirmation opens the re-entry route
                // once.
                viewModel.confirmationPending = false
                navigator.launchAsync(
                    viewModel.viewModelScope,
                    FuelSetupRoute.ReEntryPointRoute
                )
            }

            Timber.d("fetchLatestVelmetroSession(): called")

            viewModel.fetchLatestVelmetroSession()
        }
    }
}
