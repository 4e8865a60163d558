/*
 * Sets a use case's onError to a PhoneNumberErrorHandler bound to the view model, which replaces
 * any earlier handler.
 */
package onboarding

import usecase.UseCase

class PhoneNumberBinder(
    private val viewModel: OnboardingViewModel,
) : (UseCase.Options.Builder<Unit>) -> Unit {
    override operator fun invoke(options: UseCase.Options.Builder<Unit>) {
        options.onError = PhoneNumberErrorHandler(this.viewModel)
    }
}
