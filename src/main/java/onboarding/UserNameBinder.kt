/*
 * Sets a use case's onError to a UserNameErrorHandler bound to the view model, which replaces any
 * earlier handler.
 */
package onboarding

import usecase.UseCase

class UserNameBinder(
    private val viewModel: OnboardingViewModel,
) : (UseCase.Options.Builder<Unit>) -> Unit {
    override operator fun invoke(options: UseCase.Options.Builder<Unit>) {
        options.onError = UserNameErrorHandler(this.viewModel)
    }
}
