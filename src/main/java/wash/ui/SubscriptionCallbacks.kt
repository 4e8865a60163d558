/*
 * Fills the cancel-subscription use case options with start, success and error handlers that all
 * write to the same view model. Only the error handler gets the transaction id, for its log line.
 */
package wash.ui

import usecase.UseCase

class SubscriptionCallbacks(private val viewModel: SubscriptionViewModel, private val transactionId: String) :
    (UseCase.Options.Builder<Unit>) -> Unit {
    override fun invoke(builder: UseCase.Options.Builder<Unit>) {
        builder.onStart = CancelSubscriptionStartHandler(viewModel)
        builder.onSuccess = CancelSubscriptionConfirmedHandler(viewModel)
        builder.onError = CancelSubscriptionError(viewModel, transactionId)
    }
}
