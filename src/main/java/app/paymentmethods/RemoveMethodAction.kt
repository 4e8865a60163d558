package app.paymentmethods

import androidx.lifecycle.viewModelScope
import bs.CardEvent
import qv.FleetCardData

/**
 * Runs the fleet card use case in the view model's scope, passing a FleetCardSetup built from the
 * same origin, card data and view model.
 */
class RemoveMethodAction(
    private val origin: CardEvent.Origin,
    private val method: FleetCardData,
    private val viewModel: FleetCardViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.fleetCardUseCase.execute(
            viewModel.viewModelScope,
            method,
            FleetCardSetup(origin, method, viewModel),
        )
    }
}
