package app.login

import usecase.UseCase.Callbacks.Builder

/**
 * Builds the sign-up callbacks: idle on start, an error dialog on failure, and the empty state on
 * success.
 */
fun signUpFlowConfigurer(viewModel: AccountViewModel2): Builder.() -> kotlin.Unit = {
    onStart = ResetStateAction2(viewModel)
    onError = SignUpErrorHandler2(viewModel)
    onSuccess = SetLoadingStateAction(viewModel)
}
