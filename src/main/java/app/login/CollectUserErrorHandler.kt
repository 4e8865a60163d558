/*
 * Passes any throwable unchanged to the view model's collect-user error handling.
 */
package app.login

internal class CollectUserErrorHandler(private val viewModel: AccountViewModel) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.handleCollectUserError(it)
    }
}
