/*
 * Options-builder callback that installs an OpenUrlErrorHandler for this URL, so a failure of the
 * URL use case is logged together with that URL.
 */
package support

import message.ErrorMessage
import usecase.UseCase

internal class OpenUrlSheetConfigurator(

    private val url: ErrorMessage,

    private val viewModel: SupportViewModel

) : (UseCase.Options.Builder<Unit>) -> Unit {

    override fun invoke(options: UseCase.Options.Builder<Unit>) {

        options.onError = OpenUrlErrorHandler(url, viewModel)

    }

}
