package app.paymentmethods

import usecase.UseCase

/**
 * Wires the registration callbacks. The failure handler gets the same params so it can retry with
 * them.
 */
class FleetCardSetup(
    val cardSetup: CardEvent,
    val card: RegisterFleetCardParams,
    val viewModel: FleetCardViewModel,
) : Function1<UseCase.Options.Builder<Unit>, Unit> {
    override fun invoke(options: UseCase.Options.Builder<Unit>) {
        options.onLoadingChanged = ResetPaymentStateAction(viewModel)
        options.onNext = FleetCardAddHandler(viewModel, cardSetup)
        options.onError = RegisterFleetCardFailure(cardSetup, card, viewModel)
    }
}
