package app.velmetro.presentation

/**
 * Wires start, success and error callbacks for a use case whose result type is Any.
 */
class AtStationNavigationBuilder(private val viewModel: VelmetroViewModel) :
    (UseCase.Options.Builder<Any>) -> Unit {

    override fun invoke(builder: UseCase.Options.Builder<Any>) {
        with(builder) {
            onStart = EmptyStationAction(viewModel)
            onSuccess = PaymentResultHandler(viewModel)
            onError = AtStationErrorHandler(viewModel)
        }
    }
}
