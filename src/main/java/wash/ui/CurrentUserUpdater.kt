/*
 * Success callback for the current user flow: stores each emitted value, null included, in the
 * WashViewModel's currentUserState and then logs it at info level.
 */
package wash.ui

import logging.AppLogger
import se.q8.mobileapp.features.account.domain.model.CurrentUser

// ==========================================================
// SUCCESS — current user updated
// ==========================================================
class CurrentUserUpdater(
    private val viewModel: WashViewModel
) : (CurrentUser?) -> Unit {

    override fun invoke(currentUser: CurrentUser?) {
        viewModel.currentUserState.value = currentUser
        AppLogger.info("Did update current user to: %s", currentUser)
    }
}
