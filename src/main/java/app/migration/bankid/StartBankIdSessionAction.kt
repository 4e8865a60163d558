/*
 * Starts the BankID session again through viewModel.analytics, passing true as the retry flag
 * through to polling.
 */
package app.migration.bankid

import androidx.lifecycle.viewModelScope

class StartBankIdSessionAction(
        private val viewModel: MigrationViaBankIdViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.analytics.invokeWithOptions(
            scope = viewModel.viewModelScope,
            buildOptions = BankIdStateConfigurer(viewModel, true)
        )
    }
}
