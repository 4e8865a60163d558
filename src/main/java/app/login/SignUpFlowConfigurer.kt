/*
 * Returns a builder block that wires a use case's start, error and success callbacks to the given
 * view model.
 */
package app.login

import usecase.UseCase.Options.Builder

fun signUpFlowConfigurer(viewModel: AccountViewModel2): Builder<Unit>.() -> kotlin.Unit = {
    onStart = ResetStateAction2(viewModel)
    onError = SignUpErrorHandler2(viewModel)
    onSuccess = SetLoadingStateAction(viewModel)
}
