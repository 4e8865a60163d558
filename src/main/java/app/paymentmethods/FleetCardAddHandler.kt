/*
 * Handles a completed fleet-card add. It sends a CardRegistered analytics event tagged with the
 * fleet-card reader and the entry source given at construction. It then starts cardUseCase in
 * viewModelScope toward GrandparentDestination and marks submitState as loaded.
 */
package app.paymentmethods

import androidx.lifecycle.viewModelScope
import app.events.CardEvent
import uistate.UiState
import usecase.invokeIn
import app.navigation2.GrandparentDestination

class FleetCardAddHandler(
    private val viewModel: FleetCardViewModel,
    private val origin: CardEvent.EntrySource,
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        val eventTracker = viewModel.analytics
        val cardRegistered = CardEvent.CardRegistered(CardEvent.Reader.FLEET_CARD, origin)
        eventTracker.dispatch(cardRegistered)
        viewModel.cardUseCase.invokeIn(viewModel.viewModelScope, GrandparentDestination)
        viewModel.submitState.value = UiState.Loaded(Unit)
    }
}
