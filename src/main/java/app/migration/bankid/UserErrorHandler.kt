/*
 * Passes any error straight to the view model's handleCollectUserError.
 */
package app.migration.bankid

class UserErrorHandler(
        private val viewModel: MigrationViaBankIdViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.handleCollectUserError(error)
    }
}
