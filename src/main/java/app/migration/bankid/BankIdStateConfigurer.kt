/*
 * Wires the BankID start callbacks: reset the state on start, receive the handle on success, and
 * report parsed errors on failure; only the handle receiver gets isRetry.
 */
package app.migration.bankid

import usecase.UseCase

class BankIdStateConfigurer(
        private val viewModel: MigrationViaBankIdViewModel,
        private val isRetry: Boolean
) : (UseCase.Options.Builder) -> Unit {

    override fun invoke(builder: UseCase.Options.Builder) {
        builder.onStart = ResetUserStateAction(viewModel)
        builder.onSuccess = BankIdHandleReceiver(viewModel, isRetry)
        builder.onError = BankIdInitErrorHandler(viewModel)
    }
}
