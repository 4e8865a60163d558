/*
 * Error callback for a failed external-URL open that turns the URL message into text with the view
 * model's resources and logs it with the throwable.
 */
package support

import logging.AppLogger
import message.ErrorMessage

internal class OpenUrlErrorHandler(

    private val url: ErrorMessage,

    private val viewModel: SupportViewModel

) : (Throwable) -> Unit {

    override fun invoke(cause: Throwable) {
        // The message is resolved when the failure happens, using the view model's resources at
        // that moment.
        val resolved = url.asString(viewModel.resources)
        AppLogger.e(cause, "Failed to open external URL: %s", resolved)
    }

}
