package app.migration.bankid

import se.q8.mobileapp.features.account.domain.model.bankid.BankIdUser

/**
 * Function handler for collecting the BankID user status.
 *
 * This handler receives the resulting [BankIdUser] and delegates its processing to the
 * `handleCollectUserStatus` method of the viewModel.
 *
 * @property viewModel The migration view model responsible for handling the user status.
 */
class CollectUserStatusHandler(
        private val viewModel: MigrationViaBankIdViewModel
) : (BankIdUser) -> Unit {
    /**
     * Unlike CollectUserSuccessHandler, this does not reset the state before handing the user on.
     */
    override fun invoke(data: BankIdUser) {
        viewModel.handleCollectUserStatus(data)
    }
}
