package app.migration.bankid

import androidx.lifecycle.viewModelScope
import app.navigation2.HomeDestination
import app.navigation2.OnboardingRoute.OnboardingDestination
import logging.AppLogger
import tracking.LoginEvent
import uimodel.UiState

/**
 * Handler invoked when the account migration has completed.
 *
 * 1. Tracks the [LoginEvent.LoginMigrationComplete] event via the view model's tracker.
 * 2. Sets the view model's state to [UiState.Empty].
 * 3. Resets the session store and clears the parser data.
 * 4. Navigates to the onboarding page if the view model's navigation asks for it,
 *    otherwise to the home page.
 *
 * @property viewModel The migration view model used to update state and navigate.
 */
class MigrationCompletedHandler(private val viewModel: MigrationViaBankIdViewModel) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // Tracked first, so the event is sent even if a later step throws.
        viewModel.tracker.dispatch(LoginEvent.LoginMigrationComplete)
        viewModel.setState(UiState.Empty<Unit>(null))
        // Session and parser data are cleared before navigating, so the next destination starts
        // without the pre-migration session.
        viewModel.sessionStore.reset()
        viewModel.gsonParser.clear()
        val navigateToOnboarding = viewModel.navigation.shouldShowOnboarding()
        if (navigateToOnboarding) {
            AppLogger.logger.debug("Will navigate to onboarding after migration.")
            // Both branches navigate through the same use case in viewModelScope; only the
            // destination differs.
            viewModel.collectUserStatusUseCase.invokeIn(
                scope = viewModel.viewModelScope,
                params = OnboardingDestination
            )
        } else {
            AppLogger.logger.debug("Will navigate to home after migration.")
            viewModel.collectUserStatusUseCase.invokeIn(
                scope = viewModel.viewModelScope,
                params = HomeDestination
            )
        }
    }
}
