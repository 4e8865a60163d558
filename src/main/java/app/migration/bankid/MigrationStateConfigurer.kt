/*
 * Wires the account migration callbacks: idle state on start; tracking, session reset and
 * navigation on success; logging and error handling on failure.
 */
package app.migration.bankid

import usecase.UseCase

class MigrationStateConfigurer(
        private val viewModel: MigrationViaBankIdViewModel
) : (UseCase.Options.Builder) -> Unit {
    override fun invoke(builder: UseCase.Options.Builder) {
        builder.onSuccess = MigrationCompletedHandler(viewModel)
        builder.onStart = ShowLoadingStateAction(viewModel)
        builder.onError = MigrationFailedHandler(viewModel)
    }
}
