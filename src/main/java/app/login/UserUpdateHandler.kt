/*
 * A callback that writes each received CurrentUser into the view model's currentUser state.
 */
package app.login

import se.q8.mobileapp.features.account.domain.model.CurrentUser

internal class UserUpdateHandler(private val holder: AccountViewModel) : (CurrentUser) -> Unit {

    override fun invoke(user: CurrentUser) {
        holder.currentUser.value = user
    }
}
