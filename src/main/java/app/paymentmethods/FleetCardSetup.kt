/*
 * Fills a use case's options for registering a fleet card. Start resets the payment state, success
 * runs the add handler with the entry source, and failure gets the card parameters so it can
 * retry.
 */
package app.paymentmethods

import app.events.CardEvent
import payments.model.RegisterFleetCardParams
import usecase.UseCase

class FleetCardSetup(
    val cardSetup: CardEvent.EntrySource,
    val card: RegisterFleetCardParams,
    val viewModel: FleetCardViewModel,
) : Function1<UseCase.Options.Builder<Unit>, Unit> {
    override fun invoke(options: UseCase.Options.Builder<Unit>) {
        options.onStart = ResetPaymentStateAction(viewModel)
        options.onSuccess = FleetCardAddHandler(viewModel, cardSetup)
        options.onError = RegisterFleetCardFailure(cardSetup, card, viewModel)
    }
}
