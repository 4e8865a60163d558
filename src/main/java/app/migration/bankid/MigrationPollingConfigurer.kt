/*
 * Wires the BankID user polling callbacks: idle state on start, cleared state and user status
 * handling on success, forwarded errors on failure.
 */
package app.migration.bankid

import usecase.UseCase

class MigrationPollingConfigurer(
        private val viewModel: MigrationViaBankIdViewModel
) : (UseCase.Options.Builder) -> Unit {
    override fun invoke(builder: UseCase.Options.Builder) {
        builder.onStart = ResetStateAction(viewModel)
        builder.onSuccess = CollectUserSuccessHandler(viewModel)
        builder.onError = ErrorCollectorRef(viewModel)

    }
}
