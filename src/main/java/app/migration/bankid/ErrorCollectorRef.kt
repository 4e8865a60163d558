/*
 * Forwards any polling error unchanged to the view model's user error handling.
 */
package app.migration.bankid

class ErrorCollectorRef(
        private val viewModel: MigrationViaBankIdViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.handleCollectUserError(error)
    }
}
