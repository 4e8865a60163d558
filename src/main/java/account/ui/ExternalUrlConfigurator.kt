/*
 * Configures a Unit use-case run so that its errors go to an ExternalUrlErrorHandler, which logs
 * the failed URL.
 */
package account.ui

import message.ErrorMessage
import usecase.UseCase

internal class ExternalUrlConfigurator(
	private val externalUrl: ErrorMessage.ResourceText,
	private val viewModel: HomeViewModel
) : (UseCase.Options.Builder<Unit>) -> Unit {

	override fun invoke(options: UseCase.Options.Builder<Unit>) = with(options) {
		onError = ExternalUrlErrorHandler(externalUrl, viewModel)
	}
}
