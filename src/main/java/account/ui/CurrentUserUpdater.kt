package account.ui

import se.q8.mobileapp.features.account.domain.model.CurrentUser
import state.UiState

/**
 * Each user update replaces pendingDestination with a Loaded state.
 */
class CurrentUserUpdater(val viewModel: HomeViewModel): (CurrentUser) -> Unit {
    override fun invoke(user: CurrentUser) {
        viewModel.pendingDestination.value = UiState.Loaded(user)
    }
}
