package account.ui

import se.q8.mobileapp.features.account.domain.model.CurrentUser
import uistate.UiState

/**
 * Each user update replaces userStream with a Loaded state; a guest is Loaded with null.
 */
class CurrentUserUpdater(val viewModel: HomeViewModel): (CurrentUser?) -> Unit {
    override fun invoke(user: CurrentUser?) {
        viewModel.userStream.value = UiState.Loaded(user)
    }
}
