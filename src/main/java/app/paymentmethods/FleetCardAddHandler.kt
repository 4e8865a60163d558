package app.paymentmethods

import androidx.lifecycle.viewModelScope
import bs.CardEvent
import uistate.UiState
import usecase.invokeIn
import app.navigation2.GrandparentDestination

/**
 * After a fleet card is registered, it tracks the event with its origin, navigates to the
 * grandparent destination and sets the state to loaded.
 */
class FleetCardAddHandler(
    private val viewModel: FleetCardViewModel,
    private val origin: CardEvent.Origin,
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        val eventTracker = viewModel.analytics
        val cardRegistered = CardEvent.CardRegistered(CardEvent.CardType.FLEET_CARD, origin)
        eventTracker.track(cardRegistered)
        viewModel.navigationUseCase.invokeIn(viewModel.viewModelScope, GrandparentDestination)
        viewModel.uiState.value = UiState.Loaded(Unit)
    }
}
