/*
 * Sets a use case builder's success, start and error callbacks, each bound to the same
 * AccountViewModel; only the error handler also receives the request and destination.
 */
package app.login

import bankid.AuthRequest
import app.navigation2.Destination
import usecase.UseCase

class AuthCallbacksConfigurer(
    private val viewModel: AccountViewModel,
    private val flow: AuthRequest,
    private val navigator: Destination
) : (UseCase.Options.Builder) -> Unit {

    override fun invoke(builder: UseCase.Options.Builder) {
        builder.onSuccess = LogOutHandler(viewModel)
        builder.onStart = StartHandler(viewModel)
        builder.onError = SignUpFailureHandler(viewModel, flow, navigator)
    }
}
