package wash.ui

import usecase.FlowUseCase

class BiometryStateBuilder(
    private val viewModel: WashCheckoutViewModel
) : (FlowUseCase.Options.Builder) -> Unit {

    override fun invoke(options: FlowUseCase.Options.Builder) {
        // No start callback: the previous biometry data stays until new data arrives.
        options.apply {
            onSuccess = BiometryDataUpdater(viewModel)
            onError = BiometryErrorHandler
        }
    }
}
