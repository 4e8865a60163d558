/*
 * Hands each loaded user to the account view model's onUserLoaded.
 */
package app.login

internal class OnUserLoadedHandler(private val viewModel: AccountViewModel) : (UserData) -> Unit {

    override fun invoke(user: UserData) {
        viewModel.onUserLoaded(user)
    }
}
