package app.migration.bankid

import se.q8.mobileapp.features.account.domain.model.bankid.BankIdUser
import uimodel.UiState

/**
 * Function handler for successful collection of a BankID user.
 *
 * This function:
 * 1. Sets the view model's state to [UiState.Empty], indicating no loading state.
 * 2. Passes the received [BankIdUser] to the viewModel to handle its status.
 *
 * @property viewModel The migration view model whose state will be updated upon success.
 */
class CollectUserSuccessHandler(private val viewModel: MigrationViaBankIdViewModel) : (BankIdUser) -> Unit {
    /**
     * Clears the state first, so anything handleCollectUserStatus sets afterwards is not
     * overwritten by this reset.
     */
    override fun invoke(data: BankIdUser) {
        viewModel.setState(UiState.Empty<Unit>(null))
        viewModel.handleCollectUserStatus(data)
    }
}
