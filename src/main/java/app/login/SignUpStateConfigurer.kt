/*
 * Wires the sign-up use case to the account view model. On start the dialog goes to idle, a loaded
 * user goes to onUserLoaded, and errors go to handleCollectUserError.
 */
package app.login

import phoneauth.SignUpData
import usecase.UseCase

internal class SignUpStateConfigurer(
    private val viewModel: AccountViewModel
) : (UseCase.Options.Builder<SignUpData, UserData>.() -> Unit) {

    override fun invoke(optionsBuilder: UseCase.Options.Builder<SignUpData, UserData>) {
        optionsBuilder.onStart = ResetStateAction(viewModel)
        optionsBuilder.onSuccess = OnUserLoadedHandler(viewModel)
        optionsBuilder.onError = CollectUserErrorHandler(viewModel)
    }
}
