package support

import logging.AppLogger
import model.UiText
import model.resolve

internal class OpenUrlErrorHandler(

    private val url: UiText,

    private val viewModel: SupportViewModel

) : (Throwable) -> Unit {

    /**
     * The URL text is resolved only on failure, using the view model's resources.
     */
    override fun invoke(cause: Throwable) {
        val resolved = url.resolve(viewModel.resources)
        AppLogger.Logger.e(cause, "Failed to open external URL: %s", resolved)
    }

}
