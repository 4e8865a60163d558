/*
 * Writes each received user, null included, to the view model, then calls onUserResolved, which
 * reads that value.
 */
package account

import se.q8.mobileapp.features.account.domain.model.CurrentUser

class CurrentUserUpdater(private val viewModel: AccountViewModel) : (CurrentUser?) -> Unit {
  override fun invoke(currentUser: CurrentUser?) {
    viewModel.currentUser.value = currentUser
    viewModel.onUserResolved()
  }
}
