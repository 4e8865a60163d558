/*
 * Options setup that attaches an ExternalUrlFailureHandler for this URL as the use case's error
 * callback.
 */
package app.login

import usecase.UseCase

class ExternalUrlSheetBuilder(
    private val url: String
) : (UseCase.Options.Builder<*>) -> Unit {
    override fun invoke(builder: UseCase.Options.Builder<*>) {
        builder.onError = ExternalUrlFailureHandler(url)
    }
}
