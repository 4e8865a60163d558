/*
 * Logs a failure to open an external URL, resolving the URL text through the view model's
 * resources.
 */
package account.ui

import logging.AppLogger
import message.ErrorMessage

internal class ExternalUrlErrorHandler(
	private val externalUrl: ErrorMessage,
	private val viewModel: HomeViewModel,
):
	(Throwable) -> Unit {

	override fun invoke(throwable: Throwable) {
		AppLogger.e(
			throwable,
			"Failed to open external URL: %s",
			externalUrl.asString(viewModel.resources)
		)
	}
}
