/*
 * Wires the start, success and error callbacks of a use-case options builder to handlers that each
 * receive the same ContactInfoViewModel.
 */
package app.account.legal

import usecase.UseCase

internal class ContactInfoActionsBinder(
    private val viewModel: ContactInfoViewModel,
) : (UseCase.Options.Builder<*>) -> Unit {
    override fun invoke(builder: UseCase.Options.Builder<*>) {
        builder.onStart = ResetUpdateState(viewModel)
        builder.onSuccess = RetryConsentUpdater(viewModel)
        builder.onError = PhoneUpdateErrorHandler(viewModel)
    }
}
