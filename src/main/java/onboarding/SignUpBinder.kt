/*
 * Sets both callbacks on a use case: success goes to SignUpSuccessHandler and failure to
 * SignUpErrorHandler, both bound to the view model.
 */
package onboarding

import usecase.UseCase

class SignUpBinder(
    private val viewModel: OnboardingViewModel,
) : (UseCase.Options.Builder<Unit>) -> Unit {
    override operator fun invoke(options: UseCase.Options.Builder<Unit>) {
        options.onSuccess = SignUpSuccessHandler(this.viewModel)
        options.onError = SignUpErrorHandler(this.viewModel)
    }
}
