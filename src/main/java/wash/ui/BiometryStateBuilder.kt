/*
 * Fills a flow use case's option builder for biometry entries: success goes to a
 * BiometryDataUpdater for this view model, and errors go to the shared logger.
 */
package wash.ui

import payments.model.BiometryEntry
import usecase.FlowUseCase

class BiometryStateBuilder(
    private val viewModel: WashCheckoutViewModel
) : (FlowUseCase.Options.Builder<List<BiometryEntry>>) -> Unit {

    override fun invoke(options: FlowUseCase.Options.Builder<List<BiometryEntry>>) {
        options.apply {
            onSuccess = BiometryDataUpdater(viewModel)
            onError = BiometryErrorHandler
        }
    }
}
