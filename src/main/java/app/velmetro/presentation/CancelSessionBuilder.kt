/*
 * Configures the Unit-result cancel use case: the confirmation state goes idle on start, and
 * success and failure go to the two cancel handlers.
 */
package app.velmetro.presentation

import usecase.UseCase
class CancelSessionBuilder(private val viewModel: VelmetroViewModel) :
    (UseCase.Options.Builder<Unit>) -> Unit {

    override operator fun invoke(builder: UseCase.Options.Builder<Unit>) {
        with(builder) {
            onStart = ResetSessionStateAction(viewModel)
            onSuccess = CancelSuccessHandler(viewModel)
            onError = CancelErrorHandler(viewModel)
        }
    }
}
