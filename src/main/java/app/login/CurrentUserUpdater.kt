/*
 * Writes each observed user, null included, into the account view model's current user.
 */
package app.login

import se.q8.mobileapp.features.account.domain.model.CurrentUser

internal class CurrentUserUpdater(
    private val viewModel: AccountViewModel
) : (CurrentUser?) -> Unit {

    override fun invoke(it: CurrentUser?) {
        viewModel.currentUser.value = it
    }
}
