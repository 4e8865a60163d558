/*
 * Sets the phone log-in use case callbacks to LoginStartAction on start, PhoneLoginErrorHandler on
 * error and ResetAndBackHandler on success. All three share the same view model, and the start
 * action also receives the request.
 */
package app.login

import app.phoneauth.PhoneLogIn
import usecase.UseCase.Callbacks.Builder

class LogInFlowConfigurer(
    private val loginRequest: PhoneLogIn,
    private val viewModel: PhoneAuthViewModel,
) : Function1<Builder, Unit> {
    override fun invoke(builder: Builder) {
        builder.apply {
            onStart = LoginStartAction(loginRequest, viewModel)
            onError = PhoneLoginErrorHandler(viewModel)
            onSuccess = ResetAndBackHandler(viewModel)
        }
    }
}
