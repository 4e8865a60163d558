/*
 * Sets a use case's onError to an ExternalUrlErrorHandler, so a failure is logged with this URL
 * and nothing is shown.
 */
package onboarding

import usecase.UseCase

class OpenExternalUrlBinder(
    private val url: String,
) : (UseCase.Options.Builder<Unit>) -> Unit {
    override operator fun invoke(options: UseCase.Options.Builder<Unit>) {
        options.onError = ExternalUrlErrorHandler(this.url)
    }
}
